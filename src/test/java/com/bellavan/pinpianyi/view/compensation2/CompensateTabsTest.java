/*
 * Opens Compensate2Activity against a backend built from data/compensate-tabs. It checks the
 * current tab's used and remaining amounts and the filtered goods list. It then switches to the
 * records tab, waits for that page to be created and loaded, and taps the paid filter. The last
 * pageList request must then carry status 3.
 */
package com.bellavan.pinpianyi.view.compensation2;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.compensation2.Compensate2Activity;
import com.bellavan.pinpianyi.run.Views;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The compensation screen: the current tab shows the period's quota and the goods of the quota's
 * rule type; the records tab lists the claims and filters them by status.
 */
@RunWith(RobolectricTestRunner.class)
public class CompensateTabsTest {

    @Test
    public void currentQuotaAndGoodsThenRecordsByStatus() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/compensate-tabs").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Compensate2Activity activity = Robolectric.buildActivity(Compensate2Activity.class).setup().get();
            // Lays out the whole window so that the views of the current tab exist before they are
            // looked up.
            Views.layout(activity.getWindow().getDecorView());

            assertNotNull(backend.awaitRequest("/ppy-mall/overdueClaim/goodsList", 5000));
            TextView used = activity.findViewById(R.id.tv_used_amount);
            // used is looked up only once, before the wait; if it is null the condition stays
            // false until the wait gives up.
            idleUntil(() -> used != null && used.getText().length() > 0);
            // 20 has been used and 80 is left, both shown with two decimals.
            assertEquals("¥20.00", used.getText().toString());
            assertEquals("还可申请¥80.00", ((TextView) activity.findViewById(R.id.tv_remain_amount)).getText().toString());
            RecyclerView goods = activity.findViewById(R.id.rv_goods);
            idleUntil(() -> goods.getAdapter().getItemCount() == 1); // the rule-type-2 goods is filtered out
            assertEquals(1, goods.getAdapter().getItemCount());

            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            // Selecting tab 1 moves the pager to item 1 at once, as the next assertion checks.
            tabs.getTabAt(1).select();
            ViewPager2 pager = activity.findViewById(R.id.view_pager);
            assertEquals(1, pager.getCurrentItem());
            idleUntil(() -> {
                Views.layout(activity.getWindow().getDecorView()); // the pager adds the record page on layout
                return backend.lastRequest("/ppy-mall/overdueClaim/pageList") != null;
            });
            // rv_record is looked up again on each pass, because it only exists once the record
            // page has been added.
            idleUntil(() -> activity.findViewById(R.id.rv_record) != null
                    && ((RecyclerView) activity.findViewById(R.id.rv_record)).getAdapter().getItemCount() == 2);
            RecyclerView records = activity.findViewById(R.id.rv_record);
            assertEquals(2, records.getAdapter().getItemCount());

            // Counting every request first lets the next wait end on the first request sent after
            // the tap.
            int before = backend.requests().size();
            activity.findViewById(R.id.tv_status_paid).performClick();
            idleUntil(() -> backend.requests().size() > before);
            BackendStandIn.Request paid = backend.lastRequest("/ppy-mall/overdueClaim/pageList");
            // The paid filter is sent as the status list [3].
            assertTrue(paid.body, paid.body.contains("\"statusList\":[3]"));
        }
    }
}
