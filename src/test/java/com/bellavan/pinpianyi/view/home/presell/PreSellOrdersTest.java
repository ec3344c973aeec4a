/*
 * Covers the pre-sell order list from "data/presell-orders" and then the pick-up record screen.
 * The test checks the pager's five pages and the first list request, which carries no status
 * filter. It waits for two rows and compares the actions shown on the unpaid row and the finished
 * row. Clicking the finished row's record view yields an intent, which the test then uses to build
 * the record screen itself and check its request, amounts and pick-up rows.
 */
package com.bellavan.pinpianyi.view.home.presell;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.presell.PreSellOrderActivity;
import com.bellavan.pinpianyi.view.home.presell.TakeGoodsRecordActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pre-sell orders: the "all" page lists the orders with the actions their status allows; a
 * finished order's pick-up records open the record screen, which shows the amounts and each
 * pick-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSellOrdersTest {

    @Test
    public void orderListThenPickUpRecords() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-orders").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PreSellOrderActivity activity = Robolectric.buildActivity(PreSellOrderActivity.class).setup().get();
            // The pager adapter holds five pages.
            assertEquals(5, ((ViewPager) activity.findViewById(R.id.vp_pre_order)).getAdapter().getCount());
            BackendStandIn.Request list = backend.awaitRequest("/ppy-mall/pre/sell/orders/List", 5000);
            assertNotNull(list);
            // The absence of an orderStatus parameter is what marks the "all" page's query.
            assertFalse(list.query, list.query.contains("orderStatus")); // the "all" page
            // A one-element array lets the lambda store the list it finds, because a captured
            // local must be effectively final.
            RecyclerView[] rows = new RecyclerView[1];
            // Re-lays the window on each try, until the list shows the two served orders.
            idleUntil(() -> {
                Views.layout(activity.getWindow().getDecorView());
                rows[0] = activity.findViewById(R.id.rv_list);
                return rows[0] != null && rows[0].getChildCount() == 2;
            });
            // Row 0 is the unpaid order and row 1 the finished one, following the order in the
            // served list.
            View unpaid = rows[0].getChildAt(0);
            View finished = rows[0].getChildAt(1);
            assertEquals("共2种5件", ((TextView) unpaid.findViewById(R.id.tv_buy_count)).getText().toString());
            assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
            assertEquals(View.GONE, unpaid.findViewById(R.id.tv_record).getVisibility());
            assertEquals(View.VISIBLE, finished.findViewById(R.id.tv_record).getVisibility());

            // The record view is the only action checked on the finished row.
            finished.findViewById(R.id.tv_record).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TakeGoodsRecordActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("P2", next.getStringExtra("orderNo"));

            // The recorded intent is reused, so the record screen receives exactly the extras that
            // the list passed.
            TakeGoodsRecordActivity records = Robolectric.buildActivity(TakeGoodsRecordActivity.class, next).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/pre/sell/orders/record/P2", 5000));
            TextView taken = records.findViewById(R.id.tv_take_amount);
            // The taken amount is filled from the record reply, so the test waits for it before
            // reading the other fields.
            idleUntil(() -> taken.getText().length() > 0);
            assertEquals("订单编号：P2", ((TextView) records.findViewById(R.id.tv_order_no)).getText().toString());
            assertEquals("已提货：¥30", taken.getText().toString());
            RecyclerView pickUps = records.findViewById(R.id.rv_record);
            // The adapter count is read before layout, because it does not depend on child views.
            assertEquals(2, pickUps.getAdapter().getItemCount());
            // A layout pass is needed before getChildAt(0) can return the first pick-up row.
            Views.layout(records.getWindow().getDecorView());
            assertEquals("提货单号：T1", ((TextView) pickUps.getChildAt(0).findViewById(R.id.tv_take_order_no)).getText().toString());
        }
    }
}
