/*
 * Walks a refund application from the goods screen through the per-goods form and back, and opens
 * a refund detail on its own, all against a local backend serving the data/refund-apply folder.
 * The goods screen starts the form for a result. The form is then built from that exact intent.
 * Its result code and intent are handed back to the goods screen by hand before the application is
 * committed. Album and reason popups live in separate windows, so they are found through Views
 * helpers or, for the photo-source popup, through lastPopupWith. Requests are checked by path, and
 * the create body is checked for the values entered in the form.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import static com.bellavan.pinpianyi.run.Views.albumAnswers;
import static com.bellavan.pinpianyi.run.Views.windowWith;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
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
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.after_sale.ApplyBackMoneyActivity;
import com.bellavan.pinpianyi.view.home.after_sale.BackOrderDetailActivity;
import com.bellavan.pinpianyi.view.home.after_sale.WriteBackInfoActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * Applying a refund: the goods' form refuses a save without a reason, then takes the count, reason,
 * goods state and a photo from the album (uploaded); the application sends them and opens the refund
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RefundApplyTest {

    @Test
    public void refundWithReasonAndPhoto() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/refund-apply").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The orderNo and deliveryOrderNo extras become the O300/D1 segments of the first
            // request path.
            Intent apply = new Intent(ApplicationProvider.getApplicationContext(), ApplyBackMoneyActivity.class)
                    .putExtra("orderNo", "O300").putExtra("deliveryOrderNo", "D1");
            ApplyBackMoneyActivity goods = Robolectric.buildActivity(ApplyBackMoneyActivity.class, apply).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/afterSale/O300/D1/applyAftersaleGoods", 5000));
            idleUntil(() -> findText(goods.getWindow().getDecorView(), "冰红茶500ml") != null);
            // Climbs from the goods name to the row that holds ll_op_type, so the click reaches
            // this goods' own control and not another row's.
            View row = Views.rowWith(findText(goods.getWindow().getDecorView(), "冰红茶500ml"), R.id.ll_op_type);
            row.findViewById(R.id.ll_op_type).performClick();
            // The form is opened for a result. Its intent is kept so the form can be built with
            // the same extras and its answer can be routed back.
            ShadowActivity.IntentForResult form = shadowOf(goods).getNextStartedActivityForResult();
            assertEquals(WriteBackInfoActivity.class.getName(), form.intent.getComponent().getClassName());
            // Clears the started list so that later lookups on the goods screen see only newer
            // starts.
            shadowOf(goods).clearNextStartedActivities();

            WriteBackInfoActivity write = Robolectric.buildActivity(WriteBackInfoActivity.class, form.intent).setup().get();
            write.findViewById(R.id.iv_add_goods).performClick();
            // One tap on the add button raises the count from its starting value to 1.
            assertEquals("1", ((TextView) write.findViewById(R.id.tv_op_num)).getText().toString());
            write.findViewById(R.id.tv_save).performClick();
            // Saving with no reason chosen must be refused with this toast, and the form stays
            // open.
            assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

            write.findViewById(R.id.ll_sel_back_reason).performClick();
            // The reasons open in their own window, so that window is found by its radio group and
            // the first option is tapped.
            View reasons = windowWith(R.id.rg_sel_info);
            ((ViewGroup) reasons.findViewById(R.id.rg_sel_info)).getChildAt(0).performClick();
            assertEquals("质量问题", ((TextView) write.findViewById(R.id.tv_reason)).getText().toString());
            ((ViewGroup) write.findViewById(R.id.tfl_goods_status)).getChildAt(0).performClick();

            Application app = ApplicationProvider.getApplicationContext();
            // Both permission names are granted, so the test works whichever one the app checks.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
            write.findViewById(R.id.iv_add_pic).performClick();
            // The photo-source choice is a popup outside the activity's view tree, so it is looked
            // up among all windows.
            View album = findText(lastPopupWith("从相册选择"), "从相册选择");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the album refuses a tap within 0.6 s of its last one (the clock starts at 0)
            album.performClick();
            // Supplies goods.png as the album's answer. Handling that answer starts the upload
            // checked next.
            albumAnswers("goods.png");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/photo", 5000));
            // The picture list gains a child only after the upload answer has been handled.
            idleUntil(() -> ((ViewGroup) write.findViewById(R.id.ll_sel_pic_list)).getChildCount() > 0);

            write.findViewById(R.id.tv_save).performClick();
            // Saving a complete form must set result code 100.
            assertEquals(100, shadowOf(write).getResultCode());
            // The form's result is passed to the goods screen by hand, because the two activities
            // were built separately. The idle that follows lets the goods screen apply it.
            shadowOf(goods).receiveResult(form.intent, 100, shadowOf(write).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            Views.rowWith(findText(goods.getWindow().getDecorView(), "冰红茶500ml"), R.id.cb_is_check)
                    .findViewById(R.id.cb_is_check).performClick(); // the goods is ticked for the application
            // One goods ticked with a count of 1 must give the summary "1种1件".
            assertEquals("合计:1种1件", ((TextView) goods.findViewById(R.id.tv_apply_count)).getText().toString());

            goods.findViewById(R.id.tv_commit).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/afterSale/handleBeforeCreate", 5000));
            // create is sent from a callback only after the handleBeforeCreate answer arrives, so
            // the looper is idled until that request appears.
            idleUntil(() -> backend.lastRequest("/ppy-mall/afterSale/create") != null); // sent once the check is answered
            BackendStandIn.Request create = backend.lastRequest("/ppy-mall/afterSale/create");
            assertNotNull(create);
            // The body must carry refund code "2", the URL returned by the photo upload, the count
            // of 1 and the order number.
            assertTrue(create.body, create.body.contains("\"refundCode\":\"2\"") && create.body.contains("http://img.test/v1.png")
                    && create.body.contains("\"applyReturnGoodsCount\":1") && create.body.contains("\"orderNo\":\"O300\""));
            // A one-slot array lets the lambda keep the match between polls.
            Intent[] detail = new Intent[1];
            idleUntil(() -> {
                // Each pass drains every started intent and keeps the last one that names the
                // refund detail screen, skipping any other screens that were started.
                for (Intent i = shadowOf(goods).getNextStartedActivity(); i != null; i = shadowOf(goods).getNextStartedActivity()) {
                    detail[0] = BackOrderDetailActivity.class.getName().equals(i.getComponent().getClassName()) ? i : detail[0];
                }
                return detail[0] != null;
            });
            assertNotNull(detail[0]);
            // The detail screen must be opened with bill id 88.
            assertEquals("88", detail[0].getStringExtra("aftersaleBillId"));
        }
    }

    /** A refund detail served without a goods list still opens the modify form from its button. */
    @Test
    public void detailWithoutGoodsOpensTheModifyForm() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/refund-apply").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent open = new Intent(ApplicationProvider.getApplicationContext(), BackOrderDetailActivity.class)
                    .putExtra("aftersaleBillId", "88");
            // The bill id extra becomes the 88 segment of the detail request path.
            BackOrderDetailActivity detail = Robolectric.buildActivity(BackOrderDetailActivity.class, open).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/afterSale/88/detail", 5000));
            TextView status = detail.findViewById(R.id.tv_order_status);
            // The status is set after the detail answer is handled. assertTrue fails the test if
            // idleUntil gives up first.
            assertTrue(idleUntil(() -> "退款处理中".contentEquals(status.getText())));

            detail.findViewById(R.id.tv_change_back_order).performClick();
            // The modify button must start the application screen with the same bill id.
            Intent form = shadowOf(detail).getNextStartedActivity();
            assertEquals(ApplyBackMoneyActivity.class.getName(), form.getComponent().getClassName());
            assertEquals("88", form.getStringExtra("aftersaleBillId"));
        }
    }

    /** The newest window that shows the given text (the album/camera choice popup). */
    private static View lastPopupWith(String text) throws Exception {
        // WindowManagerGlobal and its mViews list are hidden, so they are reached by reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        View found = null;
        // Every window is searched, and the loop keeps the last match, so the most recently added
        // window that shows the text wins.
        for (Object w : (java.util.List<?>) views.get(instance)) {
            if (findText((View) w, text) != null) {
                found = (View) w;
            }
        }
        // Null when no window shows the text.
        return found;
    }
}
