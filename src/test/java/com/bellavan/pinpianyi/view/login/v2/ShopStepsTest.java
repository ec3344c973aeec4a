/*
 * Checks the store registration steps that come after the password under Robolectric. Each step
 * screen is built from the intent the previous one started, and data collected along the way
 * travels in the serializable "storeInfo" extra. The helpers below drain the started intents, lay
 * out the region picker's list before tapping a row, and sleep and idle so that answers handled on
 * other threads reach the main looper. Album picks are answered with Views.albumAnswers. The final
 * register request to /ppy-mall/user is checked for the region codes, the door photo URL and the
 * contact data.
 */
package com.bellavan.pinpianyi.view.login.v2;

import static com.bellavan.pinpianyi.run.Views.albumAnswers;
import static com.bellavan.pinpianyi.run.Views.findText;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.SelAddressActivity;
import com.bellavan.pinpianyi.view.login.v2.NewFillShopDataActivity;
import com.bellavan.pinpianyi.view.login.v2.ShopAddressActivity;
import com.bellavan.pinpianyi.view.login.v2.ShopBossInfoActivity;
import com.bellavan.pinpianyi.view.login.v2.ShopDoorPicActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The shop data step of registering a store (NewFillShopDataActivity, as the password step opens it):
 * map point, served shop type and door photo go on to the business licence step. And the separate
 * steps, as ShopTypeActivity hands them on: the address
 * step with the province / city / zone / street picker (a zone without streets ends the pick), the contact step, the door photo picked from
 * the album, the business licence, then the shop is registered with the picked region codes and the
 * door photo URL and the main page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopStepsTest {

    private static void idle() throws InterruptedException {
        // The short sleep gives work on other threads time to post to the main looper before idle
        // runs its queue.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the activity starts, passing over the album it may have opened. */
    private static Intent awaitNext(Activity activity, Class<?> screen) throws InterruptedException {
        // Each poll drains every started intent and keeps the first one for the wanted screen.
        // Others, such as the album, are consumed and dropped, so they cannot be fetched later.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The result of idleUntil is not checked, so this null check is what names the screen that
        // never started.
        if (started[0] == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return started[0];
    }

    /** Taps the row at the position in the list of the picker popup. */
    private static void pick(RecyclerView list, int position) throws InterruptedException {
        // A measure spec of 0 is UNSPECIFIED. Measuring and laying the list out at 1000 × 2000
        // makes it bind rows; otherwise findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Each tap loads the next level into the same list. Idling lets that level arrive before
        // the next pick.
        idle();
    }

    /** Opens the address screen's region picker and returns its list once the regions have come. */
    private static RecyclerView openRegions(Application app, BackendStandIn backend, ShopAddressActivity address)
            throws InterruptedException {
        address.findViewById(R.id.tv_sel_address).performClick();
        assertNotNull(backend.awaitRequest("/ppy-mall/app/countryRegion", 5000));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        // The popup's rv_list is returned once, and every later pick goes through this same list
        // as it moves down a level.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
    }

    @Test
    public void theShopDataScreenTakesTheMapPointTypeAndDoorPhotoToTheLicenceStep() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The location, camera and image permissions are granted up front, so the map and photo
        // steps pass their permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        try (BackendStandIn backend = BackendStandIn.forResource("data/shop-steps").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TokenUtils.saveToken("tok-shop-steps", false);
            Intent start = new Intent(app, NewFillShopDataActivity.class).putExtra("phoneNum", "13900000008");
            NewFillShopDataActivity shop = Robolectric.buildActivity(NewFillShopDataActivity.class, start).setup().get();
            shop.findViewById(R.id.tv_sel_address).performClick();
            // The map screen is started for a result. Feeding its intent back through
            // receiveResult routes the answer to the shop screen.
            ShadowActivity.IntentForResult map = shadowOf(shop).getNextStartedActivityForResult();
            assertEquals(SelAddressActivity.class.getName(), map.intent.getComponent().getClassName());
            // These are the extras the shop screen reads from the map answer: the coordinates, the
            // landmark title, a snippet and the city.
            Intent point = new Intent().putExtra("latitude", 30.27).putExtra("longitude", 120.15)
                    .putExtra("title", "文三路口").putExtra("snippet", "西湖区文三路").putExtra("selCity", "杭州市");
            shadowOf(shop).receiveResult(map.intent, 100, point); // the map screen answers with result code 100
            TextView type = shop.findViewById(R.id.tv_sel_shop_type);
            // The shop type is shown only after a backend answer. It is the type that later goes
            // out as shopType "1".
            idleUntil(() -> "生鲜超市".contentEquals(type.getText()));
            assertEquals("生鲜超市", type.getText().toString());
            // The answer to enforce is what sets enforceShopCertification, which is asserted at
            // the end.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/authenticate/enforce", 5000));

            ((EditText) shop.findViewById(R.id.et_shop_address)).setText("文三路100号");
            ((EditText) shop.findViewById(R.id.et_shop_name)).setText("I8B Shop");
            ((EditText) shop.findViewById(R.id.et_real_name)).setText("Wang");
            ((EditText) shop.findViewById(R.id.et_boos_phone)).setText("13900000008");
            shop.findViewById(R.id.iv_door_pic).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the choice sheet opens after 50 ms; the album refuses a tap within 0.6 s of the last one
            // Picks the second photo option on the choice sheet, and albumAnswers then hands the
            // album's pick back as door2.png.
            findText(shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.fill_in_stores_photo_2)).performClick();
            albumAnswers("door2.png");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/photo", 5000));
            idleUntil(() -> backend.lastRequest("/ppy-mall/user/authenticate/validateShopName") != null); // the uploaded photo's URL is checked against the shop name
            BackendStandIn.Request check = backend.lastRequest("/ppy-mall/user/authenticate/validateShopName");
            // The shop name may go out as a query parameter or in the body, so both are joined
            // before the check.
            assertTrue(check.query + check.body, (check.query + check.body).contains("I8B"));
            shop.findViewById(R.id.tv_next).performClick();

            // awaitNext skips the album intent, which was also recorded as started.
            Intent licence = awaitNext(shop, BusinessLicensePhotoActivity.class);
            StoreInfoBean info = (StoreInfoBean) licence.getSerializableExtra("storeInfo");
            // The URL comes from the upload answer, not from the picked file name, which was
            // door2.png.
            assertEquals("http://img.test/door.png", info.imgUrl);
            assertEquals("1", info.shopType);
            // A delta of 0 requires the latitude from the map answer to come through exactly.
            assertEquals(30.27, info.latitude, 0);
            assertEquals("文三路口", info.landmarkName);
            assertTrue(info.enforceShopCertification);
        }
    }

    @Test
    public void theStepsRegisterTheShopWithThePickedRegionAndDoorPhoto() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Only image permissions are needed, because this path takes its photos from the album
        // alone.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        try (BackendStandIn backend = BackendStandIn.forResource("data/shop-steps").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TokenUtils.saveToken("tok-shop-steps", false);
            // Holds what the shop type step hands on: the name, type "2" and the contact phone.
            // The contact phone later shows up pre-filled on the boss step.
            StoreInfoBean typed = new StoreInfoBean();
            typed.shopName = "I8B Shop";
            typed.shopType = "2";
            typed.contactMobilePhone = "13900000008";
            Intent start = new Intent(app, ShopAddressActivity.class).putExtra("storeInfo", typed);
            ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, start).setup().get();
            // The address screen sends this request as it opens.
            assertNotNull(backend.awaitRequest("/ppy-mall/app/hwCreateUserSupportInputAddress", 5000));

            RecyclerView regions = openRegions(app, backend, address);
            // Three picks at index 0 choose the province, the city and the zone 西湖区. That zone's
            // level has two streets, and index 1 picks the second one.
            pick(regions, 0);
            pick(regions, 0);
            pick(regions, 0);
            assertEquals(2, regions.getAdapter().getItemCount());
            pick(regions, 1);
            assertEquals("浙江省杭州市西湖区西溪街道", ((TextView) address.findViewById(R.id.tv_sel_address)).getText().toString());
            ((EditText) address.findViewById(R.id.et_address_info)).setText("文三路100号");
            address.findViewById(R.id.btn_next).performClick();

            Intent boss = awaitNext(address, ShopBossInfoActivity.class);
            ShopBossInfoActivity bossInfo = Robolectric.buildActivity(ShopBossInfoActivity.class, boss).setup().get();
            assertEquals("13900000008", ((EditText) bossInfo.findViewById(R.id.et_boss_phone)).getText().toString());
            ((EditText) bossInfo.findViewById(R.id.et_boss_name)).setText("Wang");
            bossInfo.findViewById(R.id.btn_next).performClick();

            Intent door = awaitNext(bossInfo, ShopDoorPicActivity.class);
            ShopDoorPicActivity doorPic = Robolectric.buildActivity(ShopDoorPicActivity.class, door).setup().get();
            doorPic.findViewById(R.id.btn_next).performClick();
            // Tapping next without a photo is refused right in the click, so no wait is needed
            // before reading the toast.
            assertEquals("请上传门头照", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the album refuses a tap within 0.6 s of its last one
            doorPic.findViewById(R.id.tv_sel_album).performClick();
            albumAnswers("door.png");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/photo", 5000));
            // The take-photo label changes once the upload answer has been handled. Only then does
            // next have a photo to go on with.
            idleUntil(() -> "重新拍摄".contentEquals(((TextView) doorPic.findViewById(R.id.tv_take_photo)).getText()));
            doorPic.findViewById(R.id.btn_next).performClick();

            Intent licence = awaitNext(doorPic, BusinessLicensePhotoActivity.class);
            BusinessLicensePhotoActivity licencePhoto = Robolectric.buildActivity(BusinessLicensePhotoActivity.class, licence).setup().get();
            // Waits out the album's tap interval again before the licence upload.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            licencePhoto.findViewById(R.id.tv_upload).performClick();
            albumAnswers("licence.png");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/businessLicensePhoto", 5000));
            // The company name field is filled from the licence upload answer, and the commit is
            // tapped only after it shows.
            idleUntil(() -> "I8B Shop".contentEquals(((EditText) licencePhoto.findViewById(R.id.et_company_name)).getText()));
            licencePhoto.findViewById(R.id.btn_commit).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/businessLicense", 5000));

            Intent main = awaitNext(licencePhoto, MainActivity.class);
            // The last request to /ppy-mall/user is the shop registration. Its picked codes are
            // 3301, 330106 and 330106002.
            String sent = backend.lastRequest("/ppy-mall/user").body;
            // Each pair is checked on its own, so the order of fields in the JSON does not matter.
            // The body is the failure message.
            for (String pair : new String[]{"\"geoCityCode\":\"3301\"", "\"zoneCode\":\"330106\"", "\"streetCode\":\"330106002\"",
                    "\"headerPics\":\"http://img.test/door.png\"", "\"shopAddress\":\"文三路100号\"", "\"contactUserName\":\"Wang\""}) {
                assertTrue(sent, sent.contains(pair));
            }
        }
    }

    @Test
    public void aDistrictWithoutStreetsEndsTheRegionPick() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        try (BackendStandIn backend = BackendStandIn.forResource("data/shop-steps").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TokenUtils.saveToken("tok-shop-steps", false);
            // An empty StoreInfoBean is enough, because the region pick does not depend on the
            // earlier steps.
            Intent start = new Intent(app, ShopAddressActivity.class).putExtra("storeInfo", new StoreInfoBean());
            ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, start).setup().get();
            RecyclerView regions = openRegions(app, backend, address);
            pick(regions, 0);
            pick(regions, 0);
            pick(regions, 1); // 余杭区 has no streets
            // Without a street level, the pick ends at the zone, and the text holds only province,
            // city and zone.
            assertEquals("浙江省杭州市余杭区", ((TextView) address.findViewById(R.id.tv_sel_address)).getText().toString());
        }
    }
}
