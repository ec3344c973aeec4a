/*
 * Opens the redeem detail for order EX20001 from an intent extra and waits for its detail request.
 * It then checks the totals line and the submitted status text, and cancels. The cancel call's
 * path carries the same order number, and the page reports RESULT_OK as it finishes.
 */
package com.bellavan.pinpianyi.view.redeem;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.redeem.detail.RedeemDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older redeem detail page: same exchange endpoints as cash prize; totals, then cancel. */
@RunWith(RobolectricTestRunner.class)
public class RedeemDetailActivityTest {

    @Test
    public void showsTotalsAndCancels() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/exchange-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The orderNo extra is what the cancel path is built from: EX20001 gives
            // /ppy-mall/user/exchange/EX20001/cancel.
            Intent intent = new Intent().putExtra("orderNo", "EX20001");
            RedeemDetailActivity activity = Robolectric.buildActivity(RedeemDetailActivity.class, intent).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/exchange/detail", 5000));
            TextView kind = activity.findViewById(R.id.tv_kind);
            // idleUntil returns whether the condition came true, so assertTrue fails the test when
            // the totals never arrive.
            assertTrue(idleUntil(() -> kind.getText().length() > 0));
            // One kind of prize and two vouchers, as counted from the served detail.
            assertEquals("共1种奖2个凭证", kind.getText().toString());
            assertEquals("您的兑奖申请已提交，请耐心等待！", ((TextView) activity.findViewById(R.id.tv_status_name)).getText().toString());
            View cancel = activity.findViewById(R.id.btn_cancel);
            // The cancel button is visible for an application still waiting for review.
            assertEquals(View.VISIBLE, cancel.getVisibility());

            cancel.performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/exchange/EX20001/cancel", 5000));
            assertTrue(idleUntil(activity::isFinishing));
            // Reads the result code set before finishing; an activity that never called setResult
            // would report RESULT_CANCELED.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

}
