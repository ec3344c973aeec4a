/*
 * Opens the pre-sell payment screen for order "P100" with "data/presell-prepay". The test waits
 * for the summary request and for the amount field to fill. It then clicks pay and checks that the
 * payment request names the WeChat trade channel. Because the payment result comes back unpaid, it
 * waits for the toast and checks that the activity has not begun finishing.
 */
package com.bellavan.pinpianyi.view.home.presell;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.presell.PrePayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Paying a pre-sell order by WeChat: the summary shows the amount to pay, paying posts the order's
 * WeChat trade channel, and the WeChat stand-in leaves the order unpaid, so the screen stays open
 * with the unpaid message.
 */
@RunWith(RobolectricTestRunner.class)
public class PrePayOrderTest {

    @Test
    public void payByWechatStaysUnpaid() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-prepay").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrePayOrderActivity.class);
            intent.putExtra("orderNo", "P100");
            // The "orderNo" extra builds both request paths that are awaited below.
            PrePayOrderActivity activity = Robolectric.buildActivity(PrePayOrderActivity.class, intent).setup().get();

            // The summary request is what fills tv_pay_amount; the text is empty until its reply
            // has been handled.
            assertNotNull(backend.awaitRequest("/ppy-mall/pre/sell/orders/P100/summary", 5000));
            TextView amount = activity.findViewById(R.id.tv_pay_amount);
            idleUntil(() -> amount.getText().length() > 0);
            assertEquals("¥12.5", amount.getText().toString());

            activity.findViewById(R.id.tv_pay).performClick();
            BackendStandIn.Request pay = backend.awaitRequest("/ppy-mall/pre/sell/orders/P100/payment", 5000);
            assertNotNull(pay);
            // The channel is sent as the string "31", quoted in the JSON, and not as a number.
            assertTrue(pay.body, pay.body.contains("\"tradeChannel\":\"31\""));
            // String.valueOf turns a null toast text into "null", so the comparison stays
            // null-safe while no toast has been shown.
            idleUntil(() -> "支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
            // An unpaid result must leave the screen open.
            assertFalse(activity.isFinishing());
        }
    }
}
