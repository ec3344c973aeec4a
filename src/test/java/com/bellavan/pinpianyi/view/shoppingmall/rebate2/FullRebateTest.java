package com.bellavan.pinpianyi.view.shoppingmall.rebate2;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Full rebate: the /rebate/detail link opens the categories, the countdown, the goods, and a due cash reward is taken. */
@RunWith(RobolectricTestRunner.class)
public class FullRebateTest {

    /**
     * Reads a view's text by id; the cast throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesCountdownGoodsAndTakeReward() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/full-rebate").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Views.route turns the link into an intent, and the component check proves that the
            // link resolves to the full rebate screen.
            Intent intent = Views.route("native://ppy/rebate/detail?rebateId=R2"); // the second category
            assertEquals(FullRebateActivity.class.getName(), intent.getComponent().getClassName());
            FullRebateActivity activity = Robolectric.buildActivity(FullRebateActivity.class, intent).setup().get();

            RecyclerView tabs = activity.findViewById(R.id.rv_ac_type);
            assertTrue(idleUntil(() -> tabs.getAdapter().getItemCount() == 2));
            BackendStandIn.Request detail = backend.awaitRequest("/ppy-mall/shopping/rebate/category/detail", 5000);
            assertNotNull(detail);
            // The rebateId from the link travels in the category detail query; the query is used
            // as the failure message.
            assertTrue(detail.query, detail.query.contains("R2"));
            RecyclerView goods = activity.findViewById(R.id.rv_goods);
            assertTrue(idleUntil(() -> goods.getAdapter().getItemCount() == 3));
            assertEquals("饮料满返", text(activity, R.id.tv_rebate_title));
            assertEquals("距活动结束还有", text(activity, R.id.tv_activity_start));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.cdt_goods_detail_timer).getVisibility());
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_goods_category)).getAdapter().getItemCount());

            // The reward rules list is the first child of the rebate_take group. Laying it out to
            // 720x1200 creates the view holder at position 0, since
            // findViewHolderForAdapterPosition finds none before a layout.
            RecyclerView rules = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.rebate_take)).getChildAt(0);
            rules.measure(0, 0);
            rules.layout(0, 0, 720, 1200);
            TextView take = rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_take);
            assertEquals("领取", take.getText().toString());
            take.performClick();
            BackendStandIn.Request receive = backend.awaitRequest("/ppy-mall/shopping/rebate/receive/rebate", 5000);
            assertNotNull(receive);
            // The receive body must carry REC9. The toast is then awaited, because it follows the
            // answer to the request.
            assertTrue(receive.body, receive.body.contains("REC9"));
            assertTrue(idleUntil(() -> "恭喜您奖励领取成功".equals(ShadowToast.getTextOfLatestToast())));
        }
    }
}
