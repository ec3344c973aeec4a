package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.view.purchase.CartTabTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.purchase.PayOrderActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settling the served cart checks it for new goods, fetches the settlement and opens the order
 * confirmation; submitting the confirmed order posts it and opens the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettleAndSubmitTest {

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debounce reset for the next test
        return next[0];
    }

    @Test
    public void settleOpensOrderConfirmation() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/settle-and-submit").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PurchaseCarActivity activity = Robolectric.buildActivity(PurchaseCarActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/v2", 5000));
            idleUntil(() -> "¥6".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tv_pay_money)).getText()));

            shadowOf(Looper.getMainLooper()).idle(); // bound clicks are debounced until the main looper runs
            activity.findViewById(R.id.tv_pay).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/checkCartRefresh", 5000));
            idleUntil(() -> backend.lastRequest("/ppy-mall/user/cart/settlement") != null);
            Intent next = nextStarted(activity);
            assertNotNull(next);
            assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void submitOpensPayment() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/settle-and-submit").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SureOrderActivity activity = Robolectric.buildActivity(SureOrderActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/settlement", 5000));
            idleUntil(() -> CartTabTest.findText(activity.getWindow().getDecorView(), "冰红茶500ml") != null);

            activity.findViewById(R.id.cb_on_line).performClick(); // pay online
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_sure_order_commit).performClick();
            BackendStandIn.Request order = backend.awaitRequest("/ppy-mall/orders", 5000);
            assertNotNull(order);
            assertTrue(order.body, order.body.contains("\"deliverRuleCode\":\"D1\"") && order.body.contains("\"cashOnDelivery\":false")
                    && order.body.contains("\"orderAmount\":600"));
            Intent next = nextStarted(activity);
            assertNotNull(next);
            assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
