/*
 * Shows the detail of unpaid pre-sell order "P200" from "data/presell-order-detail" and cancels
 * it. The test waits for the order request and the status text, then checks the counts, the
 * amount, the goods adapter and which action buttons are shown. Cancelling opens a popup. Agreeing
 * in it sends a PUT carrying the order number, and afterwards the order is fetched a second time.
 */
package com.bellavan.pinpianyi.view.home.presell;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.presell.PreSellOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An unpaid pre-sell order's detail: goods and amounts from the served order, pay and cancel
 * offered; cancelling (after agreeing in the popup) sends the order number and reloads the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSellOrderDetailTest {

    @Test
    public void unpaidOrderDetailAndCancel() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-order-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreSellOrderDetailActivity.class);
            intent.putExtra("orderNo", "P200");
            // The "orderNo" extra forms the order path "/ppy-mall/pre/sell/orders/P200".
            PreSellOrderDetailActivity activity = Robolectric.buildActivity(PreSellOrderDetailActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/pre/sell/orders/P200", 5000));
            TextView status = activity.findViewById(R.id.tv_order_status);
            // The status text is the last sign that the order reply has been bound to the views.
            idleUntil(() -> status.getText().length() > 0);
            assertEquals("待付款", status.getText().toString());
            assertEquals("共2种5件", ((TextView) activity.findViewById(R.id.tv_buy_count)).getText().toString());
            assertEquals("¥25", ((TextView) activity.findViewById(R.id.tv_pay_amount)).getText().toString());
            // The goods are counted through the adapter, so no layout pass is needed.
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pay).getVisibility());
            // Take-goods stays hidden for an unpaid order, while pay is shown.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_take_goods).getVisibility());

            activity.findViewById(R.id.tv_cancel).performClick();
            // Tapping cancel shows a confirmation popup first; no request is sent until the popup
            // is agreed to.
            PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            assertNotNull(pop);
            // Agreeing in the popup is the step that sends the cancel request.
            pop.getContentView().findViewById(R.id.tv_agree).performClick();
            BackendStandIn.Request cancel = backend.awaitRequest("/ppy-mall/pre/sell/orders/cancel", 5000);
            assertNotNull(cancel);
            // Cancel is sent as PUT; the body is only checked to contain the order number.
            assertEquals("PUT", cancel.method);
            assertTrue(cancel.body, cancel.body.contains("P200"));
            // A second call to the order path shows that the detail reloads after the cancel; the
            // wait is needed because the reload is asynchronous.
            idleUntil(() -> backend.requests("/ppy-mall/pre/sell/orders/P200").size() == 2);
            assertEquals(2, backend.requests("/ppy-mall/pre/sell/orders/P200").size());
        }
    }
}
