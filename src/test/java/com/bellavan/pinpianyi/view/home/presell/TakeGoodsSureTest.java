/*
 * Checks the pre-sell pick-up screens under Robolectric. TakeGoodsSureActivity gets a hand-built
 * PickUpGoodsConfirmBean in its "confirmData" extra and has to show the counts, delivery rule and
 * amount from that bean alone. Committing must send the rule code and order number to the backend
 * and then close the screen. TakeGoodsActivity is opened with only an order number and fills its
 * amount from the backend's answer, so that test polls until the text appears.
 */
package com.bellavan.pinpianyi.view.home.presell;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsConfirmBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.presell.TakeGoodsSureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Confirming a pre-sell pick-up: the confirmed goods (folded to three until "look more"), the
 * delivery rule and the amount; committing sends the confirmed counts and closes the screen. The
 * last pick-up preselects every remaining unit and shows their amount.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeGoodsSureTest {

    @Test
    public void confirmAndCommitPickUp() throws Exception {
        PickUpGoodsConfirmBean bean = new PickUpGoodsConfirmBean();
        bean.preSellId = 5;
        bean.preSellOrderNo = "P300";
        bean.skuCount = 8;
        bean.skuTypeCount = 4;
        // This value is shown as "¥18" below, so takeAmount is held in hundredths of a yuan: 1800
        // / 100 = 18.
        bean.takeAmount = 1800;
        bean.deliverRuleList = new ArrayList<>();
        bean.pickUpGoodsConfirms = new ArrayList<>();
        // There are four goods with two units each: 4 kinds and 4 × 2 = 8 units, matching
        // skuTypeCount and skuCount. The fourth row is the one that "look more" unfolds.
        for (int i = 1; i <= 4; i++) {
            PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean goods = new PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean();
            goods.goodsId = i;
            goods.goodsName = "商品" + i;
            goods.takeCount = 2;
            bean.pickUpGoodsConfirms.add(goods);
        }
        // The rule is built through its Parcelable CREATOR. The two strings are read back in the
        // order they were written: "D1" is the rule code the commit must send, and the second
        // string is the text expected in tv_send_time.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeString("D1");
        parcel.writeString("次日送达");
        // Rewinding to position 0 lets createFromParcel read from the first written string rather
        // than from the end of the parcel.
        parcel.setDataPosition(0);
        bean.deliverRuleList.add(PickUpGoodsConfirmBean.DeliverRuleListBean.CREATOR.createFromParcel(parcel));

        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-pickup-confirm").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TakeGoodsSureActivity.class);
            intent.putExtra("confirmData", bean);
            TakeGoodsSureActivity activity = Robolectric.buildActivity(TakeGoodsSureActivity.class, intent).setup().get();

            // The label is built from skuTypeCount 4 and skuCount 8.
            assertEquals("共4种8件", ((TextView) activity.findViewById(R.id.tv_goods_info)).getText().toString());
            assertEquals("次日送达", ((TextView) activity.findViewById(R.id.tv_send_time)).getText().toString());
            assertEquals("¥18", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
            RecyclerView packets = activity.findViewById(R.id.rv_packet_info);
            // The list is folded to three of the four goods until "look more" is tapped.
            assertEquals(3, packets.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_look_more).getVisibility());
            activity.findViewById(R.id.ll_look_more).performClick();
            assertEquals(4, packets.getAdapter().getItemCount());

            shadowOf(Looper.getMainLooper()).idle(); // the bound clicks are debounced until the main looper runs
            activity.findViewById(R.id.tv_commit).performClick();
            BackendStandIn.Request commit = backend.awaitRequest("/ppy-mall/pre/sell/orders/pickUpGoods", 5000);
            assertNotNull(commit);
            // The body is passed as the failure message. The rule code and the order number are
            // checked separately, so their order in the JSON does not matter.
            assertTrue(commit.body, commit.body.contains("\"deliverRuleCode\":\"D1\"") && commit.body.contains("\"preSellOrderNo\":\"P300\""));
            // The screen closes only after the commit answer has been handled, so the test polls
            // for isFinishing rather than asserting it straight away.
            idleUntil(activity::isFinishing);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void lastPickUpAmountCountsEveryUnit() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/presell-pickup-confirm").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Only the order number is passed, so this screen has to fetch its goods and amount
            // from the backend.
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TakeGoodsActivity.class).putExtra("orderNo", "P300");
            TakeGoodsActivity activity = Robolectric.buildActivity(TakeGoodsActivity.class, intent).setup().get();
            TextView amount = activity.tv_amount; // the item rows have a tv_amount of their own
            // An empty text means the answer has not been bound yet. The wait ends once any amount
            // is shown.
            idleUntil(() -> amount.getText().length() > 0);
            assertEquals("共2种3件", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
            assertEquals("¥25", amount.getText().toString()); // 2 x ¥10 + 1 x ¥5
        }
    }
}
