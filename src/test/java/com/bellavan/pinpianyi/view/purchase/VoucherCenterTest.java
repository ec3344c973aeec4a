/*
 * Drives the coupon center against a backend that answers from a resource folder, then checks both
 * what the screens show and which requests reach the backend. The first test follows two rows. A
 * plain coupon's claim turns its button into use. A task coupon hands off to its task screen,
 * which the test builds by hand from the intent the center starts, since Robolectric records
 * started activities without launching them. The second test checks a licence-task row whose task
 * is already counted as done. Each test points the app at its backend before building any
 * activity, and try-with-resources closes the backend even when an assertion fails.
 */
package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.purchase.VoucherCenterActivity;
import com.bellavan.pinpianyi.view.purchase.VoucherTaskActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon center: claiming a plain coupon sends the claim and turns its button into "use"; a task
 * coupon opens its task screen, which shows the tasks' progress and, all done, claims the coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherCenterTest {

    @Test
    public void claimCouponThenCouponTask() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/voucher-center").start()) {
            // Must run before the center is built, because setup already starts the coupon list
            // load that the next assertion waits for.
            AppBackend.pointAppAt(backend.baseUrl());
            VoucherCenterActivity center = Robolectric.buildActivity(VoucherCenterActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/shopping/coupon/listV5", 5000));
            RecyclerView rows = center.findViewById(R.id.rv_car_list);
            // RecyclerView creates no child views until it is laid out, so once the adapter holds
            // both coupons the window is laid out before getChildAt(0) can return a row.
            idleUntil(() -> rows.getAdapter().getItemCount() == 2);
            Views.layout(center.getWindow().getDecorView());
            TextView claim = rows.getChildAt(0).findViewById(R.id.vCouponGet);
            assertEquals("立即领取", claim.getText().toString());

            claim.performClick();
            // The claim goes out as a POST to a path ending in the coupon's id, C1 for the first
            // row.
            BackendStandIn.Request sent = backend.awaitRequest("/ppy-mall/shopping/coupon/C1", 5000);
            assertEquals("POST", sent.method);
            // The condition lays out the window again before each read, so the button text
            // compared is the one on the row rebound after the claim.
            idleUntil(() -> {
                Views.layout(center.getWindow().getDecorView());
                return "去使用".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.vCouponGet)).getText());
            });
            assertEquals("去使用", ((TextView) rows.getChildAt(0).findViewById(R.id.vCouponGet)).getText().toString());

            rows.getChildAt(1).findViewById(R.id.tv_get_coupon).performClick();
            // getNextStartedActivity hands back the intent the click started and removes it from
            // the record.
            Intent next = shadowOf(center).getNextStartedActivity();
            assertEquals(VoucherTaskActivity.class.getName(), next.getComponent().getClassName());

            // Passing the captured intent unchanged gives the task screen the same extras the
            // center put in; its task-list request then names C2, the second row's coupon.
            VoucherTaskActivity task = Robolectric.buildActivity(VoucherTaskActivity.class, next).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/shopping/coupon/C2/taskList", 5000));
            TextView progress = task.findViewById(R.id.task_progress);
            idleUntil(() -> progress.getText().length() > 0);
            assertEquals("进度1/1", progress.getText().toString());
            assertEquals("满100可用", ((TextView) task.findViewById(R.id.limit)).getText().toString());
            // With progress at 1 of 1 the take button is already enabled.
            assertTrue(task.findViewById(R.id.take_red_packet).isEnabled());

            task.findViewById(R.id.take_red_packet).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/shopping/coupon/C2", 5000));
            // Claiming the task coupon closes the task screen; the toast is read only once the
            // screen is finishing.
            idleUntil(task::isFinishing);
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void finishedLicenceTaskMakesTheCouponClaimable() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/voucher-center-licence").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            VoucherCenterActivity center = Robolectric.buildActivity(VoucherCenterActivity.class).setup().get();
            RecyclerView rows = center.findViewById(R.id.rv_car_list);
            idleUntil(() -> rows.getAdapter().getItemCount() == 1);
            Views.layout(center.getWindow().getDecorView());
            // With the task counted 1 of 1, the same tv_get_coupon button that opens the task
            // screen in the first test reads as claimable.
            assertEquals("进度1/1", ((TextView) rows.getChildAt(0).findViewById(R.id.lb3)).getText().toString());
            assertEquals("立即领取", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_get_coupon)).getText().toString());
        }
    }
}
