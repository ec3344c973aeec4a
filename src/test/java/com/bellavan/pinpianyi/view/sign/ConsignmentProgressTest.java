package com.bellavan.pinpianyi.view.sign;

import static com.bellavan.pinpianyi.run.Views.route;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
import static com.bellavan.pinpianyi.run.Views.layout;
import static com.bellavan.pinpianyi.run.Views.sent;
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
import com.bellavan.pinpianyi.view.sign.PickUpActivity;
import com.bellavan.pinpianyi.view.sign.PickUpResultActivity;
import com.bellavan.pinpianyi.view.sign.SignProgressActivity;
import com.bellavan.pinpianyi.view.sign.SignTempActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A signed shop's progress page, and picking up rebate goods against the rebate balance. */
@RunWith(RobolectricTestRunner.class)
public class ConsignmentProgressTest {

    @Test
    public void progressShowsGradeAndHotGoodsAndOpensTheContract() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/consignment-progress").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The link is resolved first, and its component confirms it maps to
            // SignProgressActivity before the page is built from that same intent.
            Intent intent = route("native://ppy/consignment/main");
            assertEquals(SignProgressActivity.class.getName(), intent.getComponent().getClassName());
            SignProgressActivity page = Robolectric.buildActivity(SignProgressActivity.class, intent).setup().get();
            // Opening the page issues both the progress request and the hot-goods request.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/contract/progress", 5000));
            assertNotNull(backend.awaitRequest("/ppy-mall/user/contract/hotGoods", 5000));
            TextView grade = page.findViewById(R.id.tv_grade);
            assertTrue(idleUntil(() -> "金牌".contentEquals(grade.getText())));
            assertEquals("还差1600元", ((TextView) page.findViewById(R.id.tv_diff_money)).getText().toString());
            assertEquals("2026年12月", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
            RecyclerView goods = page.findViewById(R.id.rv_list);
            // The hot-goods list fills after its response arrives, so the count of 2 is waited for
            // rather than read once.
            assertTrue(idleUntil(() -> goods.getAdapter().getItemCount() == 2));

            TextView status = page.findViewById(R.id.tv_contract_status);
            assertEquals("合同详情", status.getText().toString());
            status.performClick();
            // The contract screen gets the PDF path and rule id 12 from the served progress data.
            Intent contract = shadowOf(page).getNextStartedActivity();
            assertEquals(SignTempActivity.class.getName(), contract.getComponent().getClassName());
            assertEquals("http://127.0.0.1:9/contract12.pdf", contract.getStringExtra("conPath"));
            assertEquals(12, contract.getIntExtra("ruleId", 0));
        }
    }

    @Test
    public void switchingTabQueriesGoodsOfTheHighlightedCategory() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/consignment-progress").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SignProgressActivity page = Robolectric.buildActivity(SignProgressActivity.class).setup().get();
            String goods = "/ppy-mall/user/contract/hotGoods";
            // Opening issues two hot-goods queries; also waiting for nothing in flight keeps a
            // late response from landing after the tab click.
            assertTrue(idleUntil(() -> backend.requests(goods).size() == 2 && backend.inFlight() == 0));
            RecyclerView chips = page.findViewById(R.id.rv_category);
            // A RecyclerView only creates its child views when laid out, so chips is laid out
            // before its text is searched.
            layout(chips);
            findText(chips, "调味").performClick();
            assertTrue(idleUntil(() -> backend.requests(goods).size() == 3 && backend.inFlight() == 0));
            // The third query must name the tapped category through itemId=5.
            assertTrue(backend.lastRequest(goods).query, backend.lastRequest(goods).query.contains("itemId=5"));

            // Clearing the record lets sent() below see only the request caused by the ll_other
            // click.
            backend.clearRequests();
            page.findViewById(R.id.ll_other).performClick();
            layout(chips);
            // After the switch the "零食" chip must show the asserted text colour, and the query
            // must carry isExtra=1 with itemId=7.
            assertEquals(0xFF4E8DFF, findText(chips, "零食").getCurrentTextColor());
            BackendStandIn.Request extra = sent(backend, goods);
            assertTrue(extra.query, extra.query.contains("isExtra=1") && extra.query.contains("itemId=7"));
        }
    }

    @Test
    public void pickingUpRebateGoodsConfirmsTheSelection() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/consignment-progress").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = route("native://ppy/consignment/receive");
            PickUpActivity page = Robolectric.buildActivity(PickUpActivity.class, intent).setup().get();
            TextView money = page.findViewById(R.id.tv_can_pick_money);
            // The balance text is waited for because the page fills it only after its request
            // returns.
            assertTrue(idleUntil(() -> "可领100元赠品".contentEquals(money.getText())));

            page.findViewById(R.id.tv_commit).performClick();
            // Committing with nothing chosen only shows a toast and sends nothing.
            assertEquals("请选择领取商品", ShadowToast.getTextOfLatestToast());

            RecyclerView list = page.findViewById(R.id.rv_list);
            // Measuring and laying out at 1080×1920 creates the first row; it is laid out again
            // after the add so the changed row is in place before its select control is tapped.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(R.id.iv_add).performClick();
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(R.id.iv_sel).performClick();
            // Selecting the row sends a stock check with applyCount 2, the count after the add.
            assertTrue(backend.awaitRequest("/ppy-mall/user/contract/validStock", 5000).body.contains("\"applyCount\":2"));
            assertEquals("已选 1件，25元", ((TextView) page.findViewById(R.id.tv_sel_info)).getText().toString());

            page.findViewById(R.id.tv_commit).performClick();
            BackendStandIn.Request confirm = backend.awaitRequest("/ppy-mall/user/contract/confirmReceive", 5000);
            // The confirm body holds only the selected goods G7 with its count 2; the unselected
            // G8 is left out.
            assertTrue(confirm.body, confirm.body.contains("\"goodsId\":\"G7\"") && confirm.body.contains("\"goodsCount\":2"));
            assertTrue(confirm.body, !confirm.body.contains("G8"));
            // peekNextStartedActivity does not consume the start, so the call after it still
            // returns the same intent.
            assertTrue(idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null));
            Intent result = shadowOf(page).getNextStartedActivity();
            assertEquals(PickUpResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("2026-12-31 23:59:59", result.getStringExtra("endTime"));
        }
    }
}
