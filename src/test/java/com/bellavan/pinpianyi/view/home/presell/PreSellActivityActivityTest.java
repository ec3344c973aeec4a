/*
 * Checks the pre-sell detail screen and its order confirmation screen under Robolectric. Each test
 * starts a BackendStandIn from a resource folder and calls AppBackend.pointAppAt before it builds
 * the activity from an Intent carrying preSellId. That order is needed because the screens send
 * their first request while they are being set up, and the tests wait for that request straight
 * after setup().
 */
package com.bellavan.pinpianyi.view.home.presell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pre-sell activity page (action 33 with its preSellId) asks for the first page of ten goods; a reload that
 * brings no cart hides the discount shown before. Its order confirmation leaves the discount row alone until the
 * settlement has come.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSellActivityActivityTest {

    @Test
    public void asksForTheFirstPageOfTen() throws Exception {
        // The try-with-resources block closes the backend after each test, even when an assertion
        // fails.
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-detail-page").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreSellActivityActivity.class)
                    .putExtra("preSellId", "PS1");
            PreSellActivityActivity activity = Robolectric.buildActivity(PreSellActivityActivity.class, intent).setup().get();

            // The assertNotNull that follows is what fails when no detail request is recorded
            // within 5000 ms.
            BackendStandIn.Request detail = backend.awaitRequest("/ppy-mall/pre/sell/detail", 5000);
            assertNotNull(detail);
            // The query is passed as the failure message, so a miss shows the whole string. Each
            // parameter is checked on its own, so their order in the query does not matter.
            assertTrue(detail.query, detail.query.contains("pageSize=10") && detail.query.contains("pageNum=1")
                    && detail.query.contains("preSellId=PS1"));
            // Finding the goods name proves the answer was bound into the views, not only
            // requested.
            assertTrue(Views.idleUntil(() -> Views.findText(activity.getWindow().getDecorView(), "预售坚果") != null));
        }
    }

    @Test
    public void theDiscountRowWaitsForTheSettlement() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-detail-page").start()) { // no settlement served
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreSureOrderActivity.class)
                    .putExtra("preSellId", "PS1");
            PreSureOrderActivity activity = Robolectric.buildActivity(PreSureOrderActivity.class, intent).setup().get();
            // Waiting for the settlement request makes sure the tap below comes after the screen
            // has asked for the settlement and has not had an answer.
            assertNotNull(backend.awaitRequest("/ppy-mall/pre/sell/settlement", 5000));
            shadowOf(Looper.getMainLooper()).idle(); // the bound clicks are debounced until the main looper runs
            activity.findViewById(R.id.ll_activity_info).performClick();
            // A tap on the activity info row before any settlement has come must leave the screen
            // open.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aReloadWithoutACartHidesTheDiscount() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-detail-discount").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreSellActivityActivity.class)
                    .putExtra("preSellId", "PS1");
            PreSellActivityActivity activity = Robolectric.buildActivity(PreSellActivityActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            assertTrue(Views.idleUntil(() -> Views.findText(root, "预售坚果") != null));
            View discount = activity.findViewById(R.id.tv_preferentialAmount);
            // This precondition matters: without it, the GONE check at the end could pass on a row
            // that was never shown.
            assertEquals(View.VISIBLE, discount.getVisibility());

            RecyclerView goods = activity.findViewById(R.id.rv_goods_list);
            // The RecyclerView gets child rows only once it has been laid out. Before that,
            // getChildAt(0) below has no row to return.
            Views.layout(root);
            // A tap on the first row's reduce button sends the remove request, and the reload
            // after it comes back without a cart.
            goods.getChildAt(0).findViewById(R.id.iv_reduce).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/pre/sell/remove", 5000));
            // The result of idleUntil is not checked here; the assertEquals below gives the
            // failure message instead.
            Views.idleUntil(() -> discount.getVisibility() == View.GONE);
            assertEquals(View.GONE, discount.getVisibility());
        }
    }
}
