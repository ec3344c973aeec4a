/*
 * Resolves the rebate link through the app router to the rebate screen, against the
 * data/rebate-goods backend. It lays out the served list and taps its first goods. It then checks
 * the detail intent's goods id and the source tag.
 */
package com.bellavan.pinpianyi.view.promote;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.promote.RebateActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rebate goods: the /guide/rebate link opens the served page of rebate goods; a goods opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class RebateGoodsTest {

    @Test
    public void listsRebateGoodsAndOpensOne() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/rebate-goods").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Views.route resolves the link to an intent without starting it, so the target class
            // can be checked before building.
            Intent intent = Views.route("native://ppy/guide/rebate");
            assertEquals(RebateActivity.class.getName(), intent.getComponent().getClassName());
            RebateActivity activity = Robolectric.buildActivity(RebateActivity.class, intent).setup().get();

            BackendStandIn.Request page = backend.awaitRequest("/ppy-mall/search/goods/rebates", 5000);
            assertNotNull(page);
            RecyclerView list = activity.findViewById(R.id.recycle_rebate);
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
            // The measure and layout at a fixed 720 by 1600 size make the list create holders,
            // since findViewHolderForAdapterPosition only sees holders that have been laid out.
            list.measure(0, 0);
            list.layout(0, 0, 720, 1600);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            assertEquals("返利矿泉水", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());

            first.itemView.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("8101", detail.getStringExtra("goodsId"));
            // Only the suffix is checked, because the part before the page code and the goods id
            // is not fixed here.
            assertTrue(detail.getStringExtra("intentSource").endsWith("-22002-goods:8101"));
        }
    }
}
