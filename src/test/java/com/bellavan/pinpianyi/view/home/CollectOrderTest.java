/*
 * Opens CollectOrderActivity for basket B1 with the extras the cart passes, against a backend
 * built from data/collect-order. It checks the first cartGoods query, the banner and amount texts,
 * and the category and goods lists. It then taps the second category, which must send a second
 * goods query for that category starting again at page 1.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.CollectOrderActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Collect-order for one cart basket (as the cart opens it): the screen shows how far the basket
 * is from its offer and its amount, lists the categories and the goods that count toward it,
 * and a category tap asks for that category's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectOrderTest {

    @Test
    public void basketCategoriesAndGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/collect-order").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CollectOrderActivity.class);
            // Red-packet collection is off, and the red-packet goods amount is "0".
            intent.putExtra("isCollectRedPacket", false);
            intent.putExtra("basketId", "B1");
            intent.putExtra("basketName", "饮料");
            intent.putExtra("settlePopupText", "再买10元享满减");
            // orderAmount "5000" is shown as ¥50, so the screen divides it by 100.
            intent.putExtra("orderAmount", "5000");
            intent.putExtra("redPacketGoodsAmount", "0");
            CollectOrderActivity activity = Robolectric.buildActivity(CollectOrderActivity.class, intent).setup().get();

            BackendStandIn.Request goods = backend.awaitRequest("/ppy-mall/gather/cartGoods", 5000);
            // Before any category is tapped, the goods are asked for with receptionId -1.
            assertTrue(goods.query, goods.query.contains("basketId=B1") && goods.query.contains("receptionId=-1"));
            assertNotNull(backend.awaitRequest("/ppy-mall/gather/getReceptionCategoryList", 5000));
            // The banner is the basket name followed directly by the settle text, with nothing in
            // between.
            assertEquals("饮料再买10元享满减", ((TextView) activity.findViewById(R.id.tv_red_packer_info)).getText().toString());
            // Removing ".00" lets either "¥50" or "¥50.00" pass.
            assertEquals("¥50", ((TextView) activity.findViewById(R.id.tv_goods_amount)).getText().toString().replace(".00", ""));
            RecyclerView titles = activity.findViewById(R.id.rv_title);
            RecyclerView list = activity.findViewById(R.id.lv_dutch_info);
            // The list needs both replies, two categories and two goods, before the rows are
            // checked.
            idleUntil(() -> titles.getAdapter().getItemCount() == 2 && list.getAdapter().getItemCount() == 2);
            assertEquals(View.GONE, activity.findViewById(R.id.ll_no_goods).getVisibility());
            // Laying out the window creates the row views that findText and getChildAt search.
            Views.layout(activity.getWindow().getDecorView());
            assertNotNull(Views.findText(list, "橙汁"));

            assertNotNull(Views.findText(titles.getChildAt(1), "零食"));
            titles.getChildAt(1).performClick();
            // The tap on the second category row must send exactly one more cartGoods request, for
            // R2, starting from page 1.
            idleUntil(() -> backend.requests("/ppy-mall/gather/cartGoods").size() == 2);
            BackendStandIn.Request second = backend.lastRequest("/ppy-mall/gather/cartGoods");
            assertTrue(second.query, second.query.contains("receptionId=R2") && second.query.contains("pageNum=1"));
        }
    }
}
