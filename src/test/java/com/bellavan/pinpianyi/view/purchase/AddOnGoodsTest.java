/*
 * Runs checkout with add-on goods against the data/add-on-goods backend. The confirmation screen
 * requests the add-on goods and shows a banner, and the banner's recorded intent builds the add-on
 * list. Ticking a row and committing finishes that list. The confirmation then shows the chosen
 * count and the raised goods total.
 */
package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.purchase.SmoothlyBuyGoodsActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Add-on goods before checkout: the order confirmation asks for add-on goods and shows their
 * banner; the banner opens the add-on list, a ticked goods is committed back, and the confirmation
 * shows it among the chosen add-ons with the goods total raised by it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnGoodsTest {

    @Test
    public void pickAddOnGoodsBeforeCheckout() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/add-on-goods").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The confirmation is built with no extras; what it shows comes from the served data.
            SureOrderActivity order = Robolectric.buildActivity(SureOrderActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/buyInPass/goods/changeGoods", 5000));
            View banner = order.findViewById(R.id.iv_smoothly_ad);
            // The wait's result is ignored, and the next assertion catches a timeout.
            idleUntil(() -> banner.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, banner.getVisibility());

            banner.performClick();
            Intent next = shadowOf(order).getNextStartedActivity();
            assertEquals(SmoothlyBuyGoodsActivity.class.getName(), next.getComponent().getClassName());
            SmoothlyBuyGoodsActivity addOn = Robolectric.buildActivity(SmoothlyBuyGoodsActivity.class, next).setup().get();
            RecyclerView rows = addOn.findViewById(R.id.rv_smoothly_buy_goods);
            // Laying out the whole window creates the list's child rows, which getChildCount only
            // counts once they are laid out.
            Views.layout(addOn.getWindow().getDecorView());
            assertEquals(2, rows.getChildCount());
            assertEquals("纸巾", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_smoothly_goods_name)).getText().toString());
            // Child index 1 is the row named above; tapping it ticks that goods before the commit.
            rows.getChildAt(1).performClick();
            addOn.findViewById(R.id.tv_commit).performClick();
            assertTrue(addOn.isFinishing());

            TextView chosen = order.findViewById(R.id.tv_sel_smoothly_count);
            // The count text is filled only after the add-on result returns, so the screen is
            // waited on until it is non-empty.
            idleUntil(() -> chosen.getText().length() > 0);
            assertEquals(View.VISIBLE, order.findViewById(R.id.ll_sel_smoothly).getVisibility());
            assertEquals("共1种2件", chosen.getText().toString());
            // The 1200 from the sum is shown divided by 100, with no decimals.
            assertEquals("¥12", ((TextView) order.findViewById(R.id.tv_goods_price)).getText().toString()); // 600 + 2 x 300
        }
    }
}
