/*
 * Opens the coupon list with "type" 0 against the "data/use-coupon-list" resource and checks its
 * single row. The test waits for the record-page request and for the adapter to hold one row, then
 * lays the list out before reading the row. It clicks the award status, which should show a popup
 * carrying the rejection text. It then clicks the rule toggle, and after an idle and a fresh
 * layout the rule should show both lines.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon centre (action 38) lists the records as the coupon search does: a rejected reward opens its
 * reason, and a rule shows its first line until it is expanded.
 */
@RunWith(RobolectricTestRunner.class)
public class UseCouponActivityTest {

    @Test
    public void rejectedRewardShowsItsReasonAndTheRuleExpands() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/use-coupon-list").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The "type" extra is read by the activity; 0 is the value this resource's scenario is
            // built around.
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UseCouponActivity.class)
                    .putExtra("type", 0);
            UseCouponActivity activity = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();

            // The request is only checked as sent; its query is not inspected.
            assertNotNull(backend.awaitRequest("/ppy-mall/consumer/preferential/record/page", 5000));
            RecyclerView list = activity.findViewById(R.id.rv_list);
            assertTrue(Views.idleUntil(() -> list.getAdapter().getItemCount() == 1));
            // Lays the list out so that position 0 has a view holder to read.
            Views.layout(list);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            TextView rule = row.findViewById(R.id.tv_preferential_rule);
            // Before expanding, only the first rule line is shown.
            assertEquals("规则一：每店限一次", rule.getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_award_enter).getVisibility());

            row.findViewById(R.id.ll_award_status).performClick();
            // The popup is looked up on the application shadow, which tracks the most recent
            // PopupWindow shown by any window.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(pop);
            assertNotNull(Views.findText(pop.getContentView(), "凭证不清晰"));

            row.findViewById(R.id.ll_open_rule).performClick();
            // Runs the main looper so that the adapter refresh queued by the click is processed
            // before the list is laid out again.
            shadowOf(Looper.getMainLooper()).idle();
            Views.layout(list);
            // The holder is fetched again because the refresh may have rebound the row into a
            // different view.
            TextView expanded = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_preferential_rule);
            assertEquals("规则一：每店限一次\n规则二：限本月核销", expanded.getText().toString());
        }
    }
}
