package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.RecommendOrderActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The salesperson-recommended cart: it loads with every goods selected and the amount priced by the
 * backend; merging sends the selected goods into the user's own cart and closes with the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendOrderTest {

    @Test
    public void reviewAndMergeRecommendedCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/recommend-order").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            RecommendOrderActivity activity = Robolectric.buildActivity(RecommendOrderActivity.class).setup().get();
            BackendStandIn.Request cart = backend.awaitRequest("/ppy-mall/user/cart/v2", 5000);
            // type=2 marks the recommended cart, asked for on the same path as the user's own
            // cart.
            assertTrue(cart.query, cart.query.contains("type=2"));
            // The amount shown comes from this pricing request, not from the cart answer.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/offerDetails", 5000));
            TextView money = activity.findViewById(R.id.tv_money);
            // Not asserted here; the equality check below reports the actual text.
            idleUntil(() -> "¥5.5".contentEquals(money.getText()));
            assertEquals("¥5.5", money.getText().toString());
            assertEquals("已优惠¥0.5", ((TextView) activity.findViewById(R.id.tv_preferential_amount)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
            View root = activity.getWindow().getDecorView();
            // Lays the screen out so the list rows exist before searching their text.
            Views.layout(root);
            assertNotNull(Views.findText(root, "冰红茶500ml"));

            activity.findViewById(R.id.tv_add_goods).performClick();
            BackendStandIn.Request merge = backend.awaitRequest("/ppy-mall/user/cart/purchaseOrderMergerCart", 5000);
            // Only goods 1001 is served, and every goods starts selected, so the merge must carry
            // exactly it.
            assertTrue(merge.body, merge.body.contains("\"goodsIds\":[\"1001\"]"));
            // The screen closes with the answer's toast, so the toast is checked once it is
            // finishing.
            idleUntil(activity::isFinishing);
            assertEquals("已加入进货车", ShadowToast.getTextOfLatestToast());
        }
    }
}
