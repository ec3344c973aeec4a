/*
 * Walks the compensation apply flow against a backend built from data/compensate-apply.
 * Compensate2Activity is opened first, so its goodsList reload can be counted after the submit.
 * Then CompensateApplyActivity opens for goods G1 and waits for the goods info and the quota. It
 * enters a production date and a quantity, and the queried order list must hold one order. Tapping
 * that order must request an estimate. Submitting must send the claim, finish the screen, reload
 * the list and start the detail screen with the returned claim number.
 */
package com.bellavan.pinpianyi.view.compensation2;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;
import com.bellavan.pinpianyi.view.compensation2.Compensate2Activity;
import com.bellavan.pinpianyi.view.compensation2.CompensateApplyActivity;
import com.bellavan.pinpianyi.view.compensation2.CompensateDetail2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Applying for an overdue-goods compensation: the goods and the quota are loaded, the orders the
 * goods came from are looked up by production date, a chosen order gets an estimate, and the
 * submitted claim opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CompensateApplyTest {

    @Test
    public void applyLinksAnOrderAndSubmits() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/compensate-apply").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // the compensation list the apply is opened from stays underneath and reloads after the submit
            Robolectric.buildActivity(Compensate2Activity.class).setup();
            // This first goodsList request makes the count equal 1, so the second one checked
            // after the submit is the reload.
            assertNotNull(backend.awaitRequest("/ppy-mall/overdueClaim/goodsList", 5000));
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CompensateApplyActivity.class);
            // ruleType 1 and goodsId G1 are the extras the apply screen is opened with; the goods
            // info request uses G1 in its path.
            intent.putExtra("ruleType", 1);
            intent.putExtra("goodsId", "G1");
            CompensateApplyActivity activity = Robolectric.buildActivity(CompensateApplyActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/overdueClaim/goods/G1/info", 5000));
            TextView quota = activity.findViewById(R.id.tv_quota);
            TextView name = activity.findViewById(R.id.tv_goods_name);
            // the goods info and the quota are two requests answered in either order
            idleUntil(() -> quota.getText().length() > 0 && name.getText().length() > 0);
            assertEquals("纯牛奶", name.getText().toString());
            assertEquals("可用额度：¥80", quota.getText().toString());

            ((EditText) activity.findViewById(R.id.et_production_date)).setText("2026-06-01");
            ((EditText) activity.findViewById(R.id.et_apply_qty)).setText("2");
            // The order lookup runs only on this tap, and the date typed above has to appear in
            // its request body.
            activity.findViewById(R.id.tv_query_orders).performClick();
            BackendStandIn.Request orders = backend.awaitRequest("/ppy-mall/overdueClaim/orders/page", 5000);
            assertTrue(orders.body, orders.body.contains("\"productionDate\":\"2026-06-01\""));
            RecyclerView rv = activity.findViewById(R.id.rv_related_orders);
            idleUntil(() -> rv.getAdapter().getItemCount() == 1);
            // Laying the list out gives it child views, so the single order row can be clicked.
            Views.layout(rv);
            rv.getChildAt(0).performClick();

            BackendStandIn.Request cal = backend.awaitRequest("/ppy-mall/overdueClaim/calGoodsAmount", 5000);
            // The estimate request names the chosen order O1 and the spec unit "箱".
            assertTrue(cal.body, cal.body.contains("\"orderNo\":\"O1\"") && cal.body.contains("\"specUnit\":\"箱\""));
            TextView expect = activity.findViewById(R.id.tv_expect_amount);
            idleUntil(() -> expect.getText().length() > 0);
            assertEquals("预计可补偿：¥25", expect.getText().toString());

            activity.findViewById(R.id.tv_submit).performClick();
            BackendStandIn.Request apply = backend.awaitRequest("/ppy-mall/overdueClaim/apply", 5000);
            // applyQty is sent as the string "2", exactly as it was typed into the field.
            assertTrue(apply.body, apply.body.contains("\"applyQty\":\"2\"") && apply.body.contains("\"goodsId\":\"G1\""));
            assertTrue(apply.body, apply.body.contains("\"linkedQty\":2")); // the applied 2 of the order's 3
            // The wait's result is not asserted here; the reload and detail checks below depend on
            // the screen having finished.
            idleUntil(activity::isFinishing);
            // Two goodsList requests in total means the list screen underneath reloaded after the
            // submit.
            assertTrue(Views.idleUntil(() -> backend.requests("/ppy-mall/overdueClaim/goodsList").size() == 2));
            // The detail screen's start is recorded on the apply activity's shadow, with the claim
            // number C9 from the apply reply.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(CompensateDetail2Activity.class.getName(), next.getComponent().getClassName());
            assertEquals("C9", next.getStringExtra("claimNo"));
        }
    }
}
