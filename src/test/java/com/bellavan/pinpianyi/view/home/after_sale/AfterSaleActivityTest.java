/*
 * Drives the after-sale screen against a BackendStandIn serving "data/after-sale-apply". The test
 * waits for the apply-list request, then waits for the first pager page's list to fill, lays the
 * list out and clicks the row's apply view. It then checks the form intent that the click records.
 * The steps depend on each other: rows appear only after the request is answered, and a row's view
 * holder exists only after a layout pass.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The after-sale screen's 申请退款 tab: a row offers the refund application and opens its form. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleActivityTest {

    @Test
    public void applyTabRowOpensTheRefundForm() throws Exception {
        // Try-with-resources shuts the backend down on exit, including when an assertion inside
        // fails.
        try (BackendStandIn backend = BackendStandIn.forResource("data/after-sale-apply").start()) {
            // Done before the activity is built, so requests sent while setup() runs already reach
            // this backend.
            AppBackend.pointAppAt(backend.baseUrl());
            AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();

            BackendStandIn.Request list = backend.awaitRequest("/ppy-mall/afterSale/orderApplyList", 5000);
            assertNotNull(list);
            // The query string is passed as the failure message, so a mismatch shows what was
            // actually sent.
            assertTrue(list.query, list.query.contains("queryType=0"));
            ViewPager pager = activity.findViewById(R.id.vp_after_page);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            RecyclerView rows = page.findViewById(R.id.recycle_after_sale_list);
            // The result of idleUntil is asserted, so a list that never reaches one row fails here
            // rather than at the lookup below.
            assertTrue(Views.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
            // Without this layout pass, findViewHolderForAdapterPosition(0) would find no holder.
            Views.layout(rows);
            View apply = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_after_sale_apply);
            assertEquals(View.VISIBLE, apply.getVisibility());

            apply.performClick();
            // Robolectric records the start instead of launching the form, and
            // getNextStartedActivity reads that recorded intent.
            Intent form = shadowOf(activity).getNextStartedActivity();
            assertEquals(ApplyBackMoneyActivity.class.getName(), form.getComponent().getClassName());
            assertEquals("PO100", form.getStringExtra("orderNo"));
            assertEquals("AS1", form.getStringExtra("aftersaleBillId"));
        }
    }
}
