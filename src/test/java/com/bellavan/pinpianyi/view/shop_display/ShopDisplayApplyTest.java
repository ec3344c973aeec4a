package com.bellavan.pinpianyi.view.shop_display;

import static com.bellavan.pinpianyi.run.Views.albumAnswers;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.shop_display.ApplyShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.bellavan.pinpianyi.run.Views;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A brand display activity: its page, then applying for display with a door photo and a display photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationFix.class, instrumentedPackages = "com.amap.api.location")
public class ShopDisplayApplyTest {

    @Test
    public void displayIsAppliedForWithPickedPhotos() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/shop-display-apply").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            // Location and image-reading permissions are granted up front on the application
            // shadow, so the screens find them already granted.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES);

            // setup() runs the activity through create, start and resume, so the page's requests
            // begin here; the activityRuleId extra carries rule D9.
            ShopDisplayActivity page = Robolectric.buildActivity(ShopDisplayActivity.class,
                    new Intent().putExtra("activityRuleId", "D9")).setup().get();
            TextView status = page.findViewById(R.id.tv_ac_status_txt);
            // The countdown label appearing is what signals that the page's data has arrived and
            // been bound.
            assertTrue(idleUntil(() -> "距活动结束还有".contentEquals(status.getText())));
            RecyclerView operations = page.findViewById(R.id.rv_operate_list);
            assertEquals(1, operations.getAdapter().getItemCount());
            // A RecyclerView creates its child views only in a layout pass. Measuring it and
            // laying it out by hand to a 1080x1920 box makes getChildAt(0) non-null.
            operations.measure(0, 0);
            operations.layout(0, 0, 1080, 1920);
            operations.getChildAt(0).findViewById(R.id.tv_action).performClick();
            // getNextStartedActivity returns the intent the click recorded instead of launching
            // it. The apply screen is built from that intent below, so it keeps the taskId extra.
            Intent applyIntent = shadowOf(page).getNextStartedActivity();
            assertEquals(ApplyShopDisplayActivity.class.getName(), applyIntent.getComponent().getClassName());
            assertEquals("T300", applyIntent.getStringExtra("taskId"));

            ApplyShopDisplayActivity apply = Robolectric.buildActivity(ApplyShopDisplayActivity.class, applyIntent).setup().get();
            // The apply screen asks for the task's apply info with the task id in the path. The
            // example list filling to one item shows that the answer was bound.
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/display/displayApplyInfo/T300", 5000));
            RecyclerView examples = apply.findViewById(R.id.rv_display_example);
            assertTrue(idleUntil(() -> examples.getAdapter().getItemCount() == 1));

            // door photo: the page's own add box (the grid cells have one each too), then "album" in the photo
            // source sheet, then the picker's answer
            ViewGroup root = (ViewGroup) examples.getParent();
            // Only direct children of the example list's parent are scanned, which skips the
            // same-id add boxes nested inside grid cells.
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i).getId() == R.id.fl_add_pic) {
                    root.getChildAt(i).performClick();
                }
            }
            pickFromAlbum("door.png");
            assertNotNull(Views.sent(backend, "/ppy-mall/user/photo"));
            assertTrue(idleUntil(() -> apply.findViewById(R.id.iv_add_pic_del).getVisibility() == View.VISIBLE));

            // Applying with only the door photo is refused with a toast, so the display photo is
            // what the screen still requires.
            apply.findViewById(R.id.tv_apply).performClick();
            assertEquals("请上传陈列图片", ShadowToast.getTextOfLatestToast());

            // display photo: the grid's add cell
            RecyclerView grid = apply.findViewById(R.id.rv_apply_img);
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            grid.getChildAt(0).findViewById(R.id.fl_add_pic).performClick();
            // Clearing the recorded requests means the upload check after this pick can only be
            // met by the display photo, not by the door photo's earlier upload.
            backend.clearRequests();
            pickFromAlbum("shelf.png");
            assertNotNull(Views.sent(backend, "/ppy-mall/user/photo"));
            // The grid reaching two items shows that the uploaded photo was added alongside the
            // add cell.
            assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 2));

            apply.findViewById(R.id.tv_apply).performClick();
            // The apply click opens a confirmation popup; clicking tv_agree in its content accepts
            // it, and that is when the application is sent.
            PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
            confirm.getContentView().findViewById(R.id.tv_agree).performClick();
            BackendStandIn.Request sent = backend.awaitRequest("/ppy-mall/shop/display/displayApply", 5000);
            // The door photo is expected as headUrl and the display photo as the one-element
            // pictureUrl array, both with the same upload URL. The body is passed as the assertion
            // message, so a failure prints it.
            assertTrue(sent.body, sent.body.contains("\"taskId\":\"T300\"")
                    && sent.body.contains("\"headUrl\":\"http://127.0.0.1:9/upload/p1.jpg\"")
                    && sent.body.contains("\"pictureUrl\":[\"http://127.0.0.1:9/upload/p1.jpg\"]"));
            assertTrue(idleUntil(() -> "申请已提交，通过审核即可领奖！".equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    /** Chooses "album" in the open photo source sheet and answers the picker with a picture named {@code name}. */
    private static void pickFromAlbum(String name) throws Exception {
        // The source sheet is a popup window. The first child of its content view holds the source
        // rows, and index 1 is the album row.
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        ViewGroup items = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        // The picker's current config is kept so the wait below can tell a new one apart by
        // reference. On the second pick, the first pick's config, which already has a listener,
        // would otherwise satisfy the wait.
        SelectorConfig before = SelectorProviders.getInstance().getSelectorConfig();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user looks at the sheet a moment
        items.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> SelectorProviders.getInstance().getSelectorConfig() != before
                && SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null));
        // Answering waits until the newly opened picker has set its result listener.
        albumAnswers(name);
    }
}
