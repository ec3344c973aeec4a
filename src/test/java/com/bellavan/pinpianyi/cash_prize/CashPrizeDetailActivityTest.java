/*
 * Drives CashPrizeDetailActivity end to end against a BackendStandIn server started from
 * data/exchange-detail. The activity is built with an exchange order number, and the test checks
 * the detail request it sends. Once the answer is applied, it reads the status, message and name
 * text views. Clicking the cancel view must then send a cancel request and finish the activity.
 * The server must be running and the app pointed at it before the activity is built, because
 * building the activity is all that triggers the detail request.
 */
package com.bellavan.pinpianyi.cash_prize;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Cash prize detail: a submitted (status 10) exchange shows its message and can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CashPrizeDetailActivityTest {

    @Test
    public void submittedExchangeShowsItsMessageAndIsCancelled() throws Exception {
        // Try-with-resources closes the server when the test ends, including when an assertion
        // fails partway.
        try (BackendStandIn backend = BackendStandIn.forResource("data/exchange-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The order number EX20001 has to show up twice: in the detail request's query and in
            // the cancel path checked further down.
            Intent intent = new Intent().putExtra("exchangeOrderNo", "EX20001");
            ActivityController<CashPrizeDetailActivity> controller =
                    Robolectric.buildActivity(CashPrizeDetailActivity.class, intent).setup();
            CashPrizeDetailActivity activity = controller.get();

            BackendStandIn.Request detail = backend.awaitRequest("/ppy-mall/user/exchange/detail", 5000);
            assertNotNull(detail);
            assertTrue(detail.query.contains("exchangeOrderNo=EX20001"));
            // The status text appears only after the answer has been applied, so it is polled with
            // idleUntil. The fields after it are read directly, on the assumption that they are
            // filled in the same pass.
            assertTrue(idleUntil(() -> "待审核".equals(text(activity, R.id.tv_status))));
            assertEquals("您的兑奖申请已提交，请耐心等待！", text(activity, R.id.tv_hide_msg));
            assertEquals("BD-王五(13800000001)", text(activity, R.id.tv_name));
            View cancel = activity.findViewById(R.id.tv_cancel);
            assertEquals(View.VISIBLE, cancel.getVisibility());

            // The click comes after the visibility check, so a hidden cancel view fails the test
            // before any cancel request can be looked for.
            cancel.performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/exchange/EX20001/cancel", 5000));
            assertTrue(idleUntil(activity::isFinishing));
        }
    }

    /**
     * The cast to TextView throws ClassCastException if the id belongs to some other kind of view.
     */
    private static String text(CashPrizeDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
