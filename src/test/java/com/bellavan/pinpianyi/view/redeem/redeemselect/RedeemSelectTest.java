/*
 * Walks the older redeem flow across three screens. The records page's tv_right starts the
 * selection, and adding one goods item makes the totals count it and enables next. A confirm
 * dialog then leads to the confirm screen, which refuses to submit without a voucher. Each next
 * screen is built by hand from the intent the previous one started, which Robolectric only
 * records. The last check proves the refusal happens before any create request reaches the
 * backend.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.redeem.confirm.ConfirmRedeemActivity;
import com.bellavan.pinpianyi.view.redeem.list.RedeemActivity;
import com.bellavan.pinpianyi.view.redeem.redeemselect.RedeemSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Older redeem pages: the records page opens the selection; selected goods go to confirm, which refuses without a voucher. */
@RunWith(RobolectricTestRunner.class)
public class RedeemSelectTest {

    /**
     * Reads a TextView's text as a String; it throws ClassCastException if the id names a view of
     * another type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void selectGoodsAndConfirmNeedsAVoucher() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/exchange-apply").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            RedeemActivity records = Robolectric.buildActivity(RedeemActivity.class).setup().get();
            records.findViewById(R.id.tv_right).performClick();
            Intent selectIntent = shadowOf(records).getNextStartedActivity();
            assertEquals(RedeemSelectActivity.class.getName(), selectIntent.getComponent().getClassName());

            // Built from the recorded intent so the selection screen gets whatever extras the
            // records page put in.
            RedeemSelectActivity select = Robolectric.buildActivity(RedeemSelectActivity.class, selectIntent).setup().get();
            RecyclerView list = select.findViewById(R.id.list);
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2)); // the order header and its goods
            // Measuring with zero (unspecified) specs and then a fixed 720 by 1600 layout gives
            // the list real bounds, so it creates view holders;
            // findViewHolderForAdapterPosition(1) would return null on a list never laid out.
            list.measure(0, 0);
            list.layout(0, 0, 720, 1600);
            View goods = list.findViewHolderForAdapterPosition(1).itemView;
            // One tap on add makes the count one, so the totals read one kind and one voucher.
            goods.findViewById(R.id.iv_add).performClick();
            assertEquals("共1种奖1个凭证", text(select, R.id.tv_kinds));
            assertTrue(select.findViewById(R.id.btn_next).isEnabled());

            select.findViewById(R.id.btn_next).performClick();
            // Runs the main-looper work queued by the click, so the dialog exists before
            // getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
            Intent confirmIntent = shadowOf(select).getNextStartedActivity();
            assertEquals(ConfirmRedeemActivity.class.getName(), confirmIntent.getComponent().getClassName());

            ConfirmRedeemActivity confirm = Robolectric.buildActivity(ConfirmRedeemActivity.class, confirmIntent).setup().get();
            confirm.findViewById(R.id.btn_next).performClick();
            assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
            // lastRequest gives null for a path never called; the toast check alone would not show
            // that the create call was held back.
            assertEquals(null, backend.lastRequest("/ppy-mall/user/exchange/create"));
        }
    }
}
