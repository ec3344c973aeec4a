/*
 * Opens BindWechatActivity against a backend built from data/wechat-unbind, waits until the
 * binding list has one row, and lays that list out by hand so the row gets a view holder. It then
 * taps that row's unbind button and reads the message text of the newest dialog.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Unbinding a WeChat account from the binding list (店铺资料 opens it) first asks, naming the account. */
@RunWith(RobolectricTestRunner.class)
public class UnbindQuestionTest {

    @Test
    public void unbindAsksWithTheAccountsNickname() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/wechat-unbind").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            BindWechatActivity activity = Robolectric.buildActivity(BindWechatActivity.class).setup().get();
            RecyclerView accounts = activity.findViewById(R.id.rv_wechat_users);
            // Waits until the backend's answer has reached the adapter as exactly one row.
            assertTrue(Views.idleUntil(() -> accounts.getAdapter().getItemCount() == 1));
            // A RecyclerView only binds rows during layout, and findViewHolderForAdapterPosition
            // returns null before that. Measuring exactly at 720 by 1200 and laying out at that
            // size gives the row a view holder.
            accounts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            accounts.layout(0, 0, 720, 1200);

            accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unbind).performClick();
            // ShadowDialog returns the most recently shown dialog, which is the question opened by
            // the tap.
            AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(question.isShowing());
            TextView message = question.findViewById(android.R.id.message);
            assertTrue(message.isShown());
            // "li-wx" is the nickname served for the account in data/wechat-unbind, wrapped in the
            // fixed question text.
            assertEquals("确定解除与微信“li-wx”的绑定吗？", message.getText().toString());
        }
    }
}
