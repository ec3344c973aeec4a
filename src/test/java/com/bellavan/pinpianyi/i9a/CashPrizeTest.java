package com.bellavan.pinpianyi.i9a;

import static com.bellavan.pinpianyi.i9a.I9aScreens.idleUntil;
import static com.bellavan.pinpianyi.i9a.I9aScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.cash_prize.ApplyCashPrizeActivity;
import com.bellavan.pinpianyi.cash_prize.CashPrizeActivity;
import com.bellavan.pinpianyi.cash_prize.ConfirmCashPrizeActivity;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Cash prize: records by tab; apply selects goods through the selection pop; confirming without a voucher photo is refused. */
@RunWith(RobolectricTestRunner.class)
public class CashPrizeTest {

    @Test
    public void recordsByTabApplyAndConfirm() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/i9a/cashprize").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            CashPrizeActivity records = Robolectric.buildActivity(CashPrizeActivity.class).setup().get();
            LinearLayout tabs = records.findViewById(R.id.ll_type);
            TextView waiting = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0);
            idleUntil(() -> "待取奖(1)".contentEquals(waiting.getText()));
            RecyclerView list = records.findViewById(R.id.rv_list);
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            backend.clearRequests();
            tabs.getChildAt(1).performClick();
            BackendStandIn.Request tab = backend.awaitRequest("/ppy-mall/user/exchange/record", 5000);
            assertTrue(tab.query, tab.query.contains("status=10"));

            records.findViewById(R.id.tv_apply).performClick();
            Intent applyIntent = shadowOf(records).getNextStartedActivity();
            assertEquals(ApplyCashPrizeActivity.class.getName(), applyIntent.getComponent().getClassName());
            ApplyCashPrizeActivity apply = Robolectric.buildActivity(ApplyCashPrizeActivity.class, applyIntent).setup().get();
            RecyclerView orders = apply.findViewById(R.id.rv_list);
            idleUntil(() -> orders.getAdapter().getItemCount() == 1);
            layout(orders);
            RecyclerView goods = orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_goods);
            layout(goods);
            View row = goods.findViewHolderForAdapterPosition(0).itemView;
            row.findViewById(R.id.tv_add).performClick();
            row.findViewById(R.id.tv_add).performClick();
            assertEquals("共1种奖2个凭证", text(apply, R.id.tv_sel_info));
            assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_get_price).getVisibility());

            apply.findViewById(R.id.tv_next).performClick(); // the selection pop
            ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            pop.getChildAt(pop.getChildCount() - 1).performClick(); // 确定
            Intent confirmIntent = shadowOf(apply).getNextStartedActivity();
            assertEquals(ConfirmCashPrizeActivity.class.getName(), confirmIntent.getComponent().getClassName());

            ConfirmCashPrizeActivity confirm = Robolectric.buildActivity(ConfirmCashPrizeActivity.class, confirmIntent).setup().get();
            assertEquals("共1种奖2个凭证", text(confirm, R.id.tv_sel_info));
            confirm.findViewById(R.id.tv_next).performClick();
            assertEquals("请上传兑奖凭证", ShadowToast.getTextOfLatestToast());
            assertEquals(null, backend.lastRequest("/ppy-mall/user/exchange/create"));
        }
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 1600);
    }
}
