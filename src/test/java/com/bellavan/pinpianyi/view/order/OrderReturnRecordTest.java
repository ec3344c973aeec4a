/*
 * Opens the return records of order "O300" with "data/order-return-record". The test checks that
 * the first request asks for page 1 of that order and waits for two records. After a manual
 * measure and layout it reads the second row's fields and clicks that row. It builds the detail
 * screen from the recorded intent and waits for the detail request and the status text.
 */
package com.bellavan.pinpianyi.view.order;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.order.OrderReturnDetailActivity;
import com.bellavan.pinpianyi.view.order.OrderReturnRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * An order's return records are asked for and listed; a record opens its detail. The order detail's
 * "退款记录" button that starts this screen is kept GONE by the code, so the screen is opened with the
 * extra that button puts ("orderNo").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderReturnRecordTest {

    @Test
    public void recordsAreListedAndOpenTheirDetail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-return-record").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent open = new Intent(ApplicationProvider.getApplicationContext(), OrderReturnRecordActivity.class)
                    .putExtra("orderNo", "O300");
            OrderReturnRecordActivity records = Robolectric.buildActivity(OrderReturnRecordActivity.class, open).setup().get();
            BackendStandIn.Request asked = backend.awaitRequest("/ppy-mall/orders/refund", 5000);
            assertNotNull(asked);
            // The query must name both the order and pageNum=1; the list starts from the first
            // page.
            assertTrue(asked.query, asked.query.contains("orderNo=O300") && asked.query.contains("pageNum=1"));
            RecyclerView list = records.findViewById(R.id.m_recycle_view);
            // The wait counts adapter items, not children, because no layout has happened yet.
            idleUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(2, list.getAdapter().getItemCount());
            // The list is measured and laid out by hand at 1080 by 2000 pixels, so that both rows
            // get attached as children.
            list.measure(0, 0);
            // The @Config qualifier makes the window tall; this fixed size is what lets
            // getChildAt(1) exist.
            list.layout(0, 0, 1080, 2000);
            TextView second = list.getChildAt(1).findViewById(R.id.tv_return_num);
            assertEquals("退款编号：R2", second.getText().toString());
            assertEquals("+1.5元", ((TextView) list.getChildAt(1).findViewById(R.id.tv_return_cash)).getText().toString());

            // Clicking the whole second row, not a single field, opens that record's detail.
            list.getChildAt(1).performClick();
            Intent next = shadowOf(records).getNextStartedActivity();
            assertEquals(OrderReturnDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("R2", next.getStringExtra("refundId"));

            // The recorded intent carries the "refundId" that forms the detail path awaited next.
            OrderReturnDetailActivity detail = Robolectric.buildActivity(OrderReturnDetailActivity.class, next).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/refund/detail/R2", 5000));
            TextView state = detail.findViewById(R.id.tv_return_state);
            // contentEquals compares the CharSequence directly, so no toString call is needed
            // while waiting.
            idleUntil(() -> "已退款".contentEquals(state.getText()));
            assertEquals("已退款", state.getText().toString());
        }
    }
}
