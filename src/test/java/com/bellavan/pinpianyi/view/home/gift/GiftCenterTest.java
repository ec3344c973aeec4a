/*
 * Runs the gift centre against "data/gift-center" and moves through both pager pages. shownList
 * finds each page's list by its fragment tag and lays it out before returning it. idleUntil loops
 * re-lay the whole window until that page shows two rows. The test checks that each page's request
 * carries its own "giftGoodsStatus" value. On the second page it unfolds a gift, reads the nested
 * order list and clicks an order, expecting the order detail screen to start with that order's
 * number.
 */
package com.bellavan.pinpianyi.view.home.gift;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift center: the claimable tab lists the gifts with what is left to pick up; the received tab
 * (the stand-in serves the same rows to both) unfolds a gift's pick-up orders, which open the order
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCenterTest {

    /** The list of the pager's page (the pager tags its fragments "f" + position). */
    private static RecyclerView shownList(GiftCenterActivity activity, int page) {
        // The result is null while the page's fragment has not been added yet.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        // The result is also null while the fragment has no view; callers must handle null.
        RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
        if (list != null) {
            // Laid out on every call, so that getChildAt reads rows that reflect the current
            // adapter data.
            Views.layout(list);
        }
        return list;
    }

    @Test
    public void claimableAndReceivedGifts() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/gift-center").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            GiftCenterActivity activity = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
            // The idleUntil result is not asserted here; a timeout only surfaces when the next
            // lines find no rows.
            idleUntil(() -> {
                // Re-lays the whole window on each try, because the pager only attaches pages once
                // it has been laid out.
                Views.layout(activity.getWindow().getDecorView());
                RecyclerView list = shownList(activity, 0);
                return list != null && list.getChildCount() == 2;
            });
            // lastRequest returns the most recent call to this path; at this point it is the first
            // page's query.
            BackendStandIn.Request first = backend.lastRequest("/ppy-mall/marketing/giftGoods/queryGiftGoods");
            // The body is a JSON string, so the status is matched as raw text, with no space after
            // the colon.
            assertTrue(first.body, first.body.contains("\"giftGoodsStatus\":1"));
            View row = shownList(activity, 0).getChildAt(0);
            assertEquals("纸巾", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("2件", ((TextView) row.findViewById(R.id.tv_remian)).getText().toString());
            assertEquals("长期有效", ((TextView) row.findViewById(R.id.tv_back_time)).getText().toString());

            ((ViewGroup) activity.findViewById(R.id.ll_indicator)).getChildAt(1).performClick();
            // Waits for the second page, which receives the same two rows, to show up.
            idleUntil(() -> {
                Views.layout(activity.getWindow().getDecorView());
                RecyclerView list = shownList(activity, 1);
                return list != null && list.getChildCount() == 2;
            });
            // The second request is searched for among all calls to the path, because the order of
            // page loads is not fixed.
            assertTrue(backend.requests("/ppy-mall/marketing/giftGoods/queryGiftGoods").stream()
                    .anyMatch(r -> r.body.contains("\"giftGoodsStatus\":2")));
            // Unfolding the gift fills and shows its nested order list in the same row.
            shownList(activity, 1).getChildAt(0).findViewById(R.id.ll_open).performClick();
            // The row is fetched again after the click, because unfolding may rebind it.
            RecyclerView orders = shownList(activity, 1).getChildAt(0).findViewById(R.id.rv_order);
            Views.layout(orders);
            assertEquals("O31", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_num)).getText().toString());
            // Clicking a nested order row starts the order detail screen with that row's order
            // number.
            orders.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(OrderDetailActivityV1.class.getName(), next.getComponent().getClassName());
            assertEquals("O31", next.getStringExtra("orderNo"));
        }
    }
}
