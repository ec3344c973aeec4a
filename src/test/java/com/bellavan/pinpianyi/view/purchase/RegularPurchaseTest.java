package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.purchase.RegularPurchaseActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The regular-purchase list: the goods bought often (with how often) above the "everyone buys"
 * feed; a regular goods opens its detail, tagged as coming from the regular list.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularPurchaseTest {

    /** The view with the id nearest to v: in v or in the closest of its parents that has one. */
    private static View near(View v, int id) {
        // Stops at the root, whose parent is not a View, and then returns null.
        while (v != null && v.findViewById(id) == null) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? null : v.findViewById(id);
    }

    @Test
    public void regularListAndEveryoneBuysOpenDetail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/regular-purchase").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            RegularPurchaseActivity activity = Robolectric.buildActivity(RegularPurchaseActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/oftenBuy", 5000));
            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/everyoneBuy", 5000));
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> {
                // A RecyclerView only creates row views on layout, so lay out again on every poll.
                Views.layout(root);
                return Views.findText(root, "已购3次") != null && Views.findText(root, "500ml*24瓶") != null;
            });
            assertNotNull(Views.findText(root, "大家都在买"));
            View often = Views.findText(root, "已购3次");
            assertNotNull(often);
            assertNotNull(Views.findText(root, "500ml*24瓶")); // the feed shows the specification

            // The clickable content nearest the "已购3次" text belongs to that regular goods' own
            // row.
            near(often, R.id.vItemContent).performClick();
            // The start is recorded during the click, so no idling is needed before reading it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("101", next.getStringExtra("goodsId"));
            // Only the tail of the source tag is checked; it must name the same goods, 101.
            assertTrue(next.getStringExtra("intentSource"), next.getStringExtra("intentSource").endsWith("-26002-goods:101"));
        }
    }
}
