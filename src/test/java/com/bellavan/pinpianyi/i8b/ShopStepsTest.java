package com.bellavan.pinpianyi.i8b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.v2.ShopAddressActivity;
import com.bellavan.pinpianyi.view.login.v2.ShopBossInfoActivity;
import com.bellavan.pinpianyi.view.login.v2.ShopDoorPicActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Registering a store through its separate steps, as ShopTypeActivity hands them on: the address
 * step with the province / city / zone / street picker, the contact step, the door photo picked from
 * the album, the business licence, then the shop is registered with the picked region codes and the
 * door photo URL and the main page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopStepsTest {

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the activity starts, passing over the album it may have opened. */
    private static Intent awaitNext(Activity activity, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Taps the row at the position in the list of the picker popup. */
    private static void pick(RecyclerView list, int position) throws InterruptedException {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The album hands back one picture, as the picture selector does. */
    private static void albumAnswers(Application app, String name) throws Exception {
        File photo = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    @Test
    public void theStepsRegisterTheShopWithThePickedRegionAndDoorPhoto() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        try (BackendStandIn backend = BackendStandIn.forResource("data/i8b").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TokenUtils.saveToken("tok-i8b", false);
            StoreInfoBean typed = new StoreInfoBean();
            typed.shopName = "I8B Shop";
            typed.shopType = "2";
            typed.contactMobilePhone = "13900000008";
            Intent start = new Intent(app, ShopAddressActivity.class).putExtra("storeInfo", typed);
            ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, start).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/app/hwCreateUserSupportInputAddress", 5000));

            address.findViewById(R.id.tv_sel_address).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/app/countryRegion", 5000));
            for (int i = 0; i < 100 && shadowOf(app).getLatestPopupWindow() == null; i++) {
                idle();
            }
            RecyclerView regions = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the album refuses a tap within 0.6 s of its last one
            doorPic.findViewById(R.id.tv_sel_album).performClick();
            albumAnswers(app, "door.png");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/photo", 5000));
            for (int i = 0; i < 100 && !"重新拍摄".contentEquals(((TextView) doorPic.findViewById(R.id.tv_take_photo)).getText()); i++) {
                idle();
            }
            doorPic.findViewById(R.id.btn_next).performClick();

            Intent licence = awaitNext(doorPic, BusinessLicensePhotoActivity.class);
            BusinessLicensePhotoActivity licencePhoto = Robolectric.buildActivity(BusinessLicensePhotoActivity.class, licence).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            licencePhoto.findViewById(R.id.tv_upload).performClick();
            albumAnswers(app, "licence.png");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/businessLicensePhoto", 5000));
            for (int i = 0; i < 100 && !"I8B Shop".contentEquals(((EditText) licencePhoto.findViewById(R.id.et_company_name)).getText()); i++) {
                idle();
            }
            licencePhoto.findViewById(R.id.btn_commit).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/businessLicense", 5000));

            Intent main = awaitNext(licencePhoto, MainActivity.class);
            String sent = backend.lastRequest("/ppy-mall/user").body;
            assertTrue(sent, sent.contains("3301") && sent.contains("330106") && sent.contains("330106002")
                    && sent.contains("http://img.test/door.png") && sent.contains("文三路100号") && sent.contains("Wang"));
        }
    }
}
