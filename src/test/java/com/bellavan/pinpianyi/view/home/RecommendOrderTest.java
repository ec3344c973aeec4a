/*
 * Drives the recommended-order screen against a local backend that serves answers from the
 * data/recommend-order folder, and checks what the screen shows and what it sends. The first test
 * follows one path. Building the activity triggers the cart request and the pricing request, and
 * the looper is then idled until the priced amount appears. A click on the merge button must then
 * send the selected goods and finish the activity. The second test gives the adapter a parsed cart
 * directly and moves the main looper's clock forward so that a combo countdown expires while no
 * listener is set.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RecommendOrderAdapter;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.RecommendOrderActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The salesperson-recommended cart: it loads with every goods selected and the amount priced by the
 * backend; merging sends the selected goods into the user's own cart and closes with the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendOrderTest {

    @Test
    public void reviewAndMergeRecommendedCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/recommend-order").start()) {
            // The app must point at the local server before the activity is built, because
            // building it sends the first requests.
            AppBackend.pointAppAt(backend.baseUrl());
            RecommendOrderActivity activity = Robolectric.buildActivity(RecommendOrderActivity.class).setup().get();
            BackendStandIn.Request cart = backend.awaitRequest("/ppy-mall/user/cart/v2", 5000);
            // The query string must contain type=2; the query itself is the failure message, so a
            // mismatch shows what was actually sent.
            assertTrue(cart.query, cart.query.contains("type=2"));
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/offerDetails", 5000));
            TextView money = activity.findViewById(R.id.tv_money);
            // The amount is set from a main-looper callback after the answers arrive, so the
            // looper is idled until the text matches instead of being read at once.
            idleUntil(() -> "¥5.5".contentEquals(money.getText()));
            assertEquals("¥5.5", money.getText().toString());
            assertEquals("已优惠¥0.5", ((TextView) activity.findViewById(R.id.tv_preferential_amount)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
            View root = activity.getWindow().getDecorView();
            // Lays out the whole window so the list has bound its rows before the goods name is
            // searched for.
            Views.layout(root);
            assertNotNull(Views.findText(root, "冰红茶500ml"));

            activity.findViewById(R.id.tv_add_goods).performClick();
            BackendStandIn.Request merge = backend.awaitRequest("/ppy-mall/user/cart/purchaseOrderMergerCart", 5000);
            // The selected goods must be sent as a list holding exactly the one id 1001.
            assertTrue(merge.body, merge.body.contains("\"goodsIds\":[\"1001\"]"));
            idleUntil(activity::isFinishing);
            assertEquals("已加入进货车", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The adapter's listener is optional: a combo countdown that runs out without one keeps the list. */
    @Test
    public void comboCountdownRunsOutWithoutAListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        RecommendOrderAdapter adapter = new RecommendOrderAdapter();
        list.setAdapter(adapter);
        // Builds one basket with one combo group and one goods whose promotionsExpireTime is 1, so
        // its countdown is already due once the looper runs.
        adapter.setList(JSON.parseArray("[{\"basketId\": \"B1\", \"basketName\": \"常规购物车\", \"groupList\": [{\"groupNo\": \"G1\","
                + " \"promType\": \"combo\", \"goodsList\": [{\"goodsId\": \"1001\", \"goodsName\": \"冰红茶500ml\", \"goodsCount\": 2,"
                + " \"sellPrice\": 300, \"maxBuyCount\": 99, \"minBuyCount\": 1, \"twofoldnessBuyCount\": 1, \"subGoodsList\": [],"
                + " \"cartComboShowExpire\": true, \"promotionsExpireTime\": 1}]}]}]", CarJsonBean.class));
        // Layout binds the single row, which starts the countdown.
        Views.layout(list);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the countdown ends, and the refresh falls due 2 s later
        assertNotNull(Views.findText(list, "00:00:00"));
        // The one basket row must still be there after expiry, even though no listener was set.
        assertEquals(1, adapter.getItemCount());
    }
}
