package com.bellavan.pinpianyi.view.seckill;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Flash sale: the push path opens the periods with the asked one selected, its categories and goods; "remind me" subscribes. */
@RunWith(RobolectricTestRunner.class)
public class SecKillTest {

    @Test
    public void periodsGoodsAndRemindMe() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/seckill").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Views.route turns the link into an intent; its startDate and startTime are what the
            // category request must carry.
            Intent intent = Views.route("native://ppy/seckill/list?startDate=2099-01-01&startTime=20:00");
            assertEquals(SecKillActivity.class.getName(), intent.getComponent().getClassName());
            SecKillActivity activity = Robolectric.buildActivity(SecKillActivity.class, intent).setup().get();

            RecyclerView times = activity.findViewById(R.id.rv_time);
            RecyclerView types = activity.findViewById(R.id.rv_type);
            assertTrue(idleUntil(() -> types.getAdapter().getItemCount() == 2));
            // Both periods are in place once the categories have loaded.
            assertEquals(2, times.getAdapter().getItemCount());
            // Read without waiting: the category list is already filled, so its request has been
            // made.
            BackendStandIn.Request category = backend.lastRequest("/ppy-mall/shopping/secKill/categoryGroupList");
            assertTrue(category.body, category.body.contains("2099-01-01") && category.body.contains("20:00"));
            BackendStandIn.Request goods = backend.awaitRequest("/ppy-mall/shopping/secKill/goods", 5000);
            assertNotNull(goods);
            // The body is passed as the failure message so a mismatch shows what was sent.
            assertTrue(goods.body, goods.body.contains("G1"));
            RecyclerView goodsList = activity.findViewById(R.id.rv_goods);
            assertTrue(idleUntil(() -> goodsList != null && goodsList.getAdapter().getItemCount() == 2));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_remind_me).getVisibility());

            // getParentFile keeps the new folder beside the current one, so data/seckill becomes
            // data/seckill-reminded. Switching before the click means the remind call and anything
            // fetched after it answer from that folder.
            backend.setFolder(new File(backend.getFolder().getParentFile(), "seckill-reminded"));
            activity.findViewById(R.id.tv_remind_me).performClick();
            BackendStandIn.Request remind = backend.awaitRequest("/ppy-mall/user/remind/common", 5000);
            assertNotNull(remind);
            // The subscription request names the sale SK77.
            assertTrue(remind.body, remind.body.contains("SK77"));
            assertTrue(idleUntil(() -> activity.findViewById(R.id.tv_remind_ok).getVisibility() == View.VISIBLE));
            assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
            // After subscribing, remind me is removed from layout (GONE), not just hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_remind_me).getVisibility());
        }
    }
}
