package com.bellavan.pinpianyi.view.purchase;

import com.bellavan.pinpianyi.i7b.Ui;
import static com.bellavan.pinpianyi.i7b.Ui.idleUntil;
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

    @Test
    public void regularListAndEveryoneBuysOpenDetail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/regular-purchase").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            RegularPurchaseActivity activity = Robolectric.buildActivity(RegularPurchaseActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/oftenBuy", 5000));
            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/everyoneBuy", 5000));
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> {
                Ui.layout(root);
                return Ui.findText(root, "已购3次") != null && Ui.findText(root, "500ml*24瓶") != null;
            });
            assertNotNull(Ui.findText(root, "大家都在买"));
            View often = Ui.findText(root, "已购3次");
            assertNotNull(often);
            assertNotNull(Ui.findText(root, "500ml*24瓶")); // the feed shows the specification

            Ui.near(often, R.id.vItemContent).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("101", next.getStringExtra("goodsId"));
            assertTrue(next.getStringExtra("intentSource"), next.getStringExtra("intentSource").endsWith("-26002-goods:101"));
        }
    }
}
