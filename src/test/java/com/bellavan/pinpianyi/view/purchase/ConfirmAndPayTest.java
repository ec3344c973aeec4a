/*
 * Walks the order confirmation and payment screens with Robolectric against a backend built from
 * data/order-confirm-pay. SureOrderActivity loads the settlement, then the tests drive its remark
 * sheet, red packet picker and pay-way switch and read the posted /ppy-mall/orders body. The
 * picker's result is handed back with receiveResult instead of running MyRedPacketActivity.
 * PayOrderActivity is started with a hand-built PayOrder, pays by balance and starts
 * PayResultActivity, which is built from that Intent and advanced on the looper clock until it
 * shows the paid state. Amounts travel as hundredths: the body's 600 is the ¥6 shown.
 */
package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.purchase.PayOrderActivity;
import com.bellavan.pinpianyi.view.purchase.PayResultActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The order confirmation shows the gifts, takes a remark (an empty one is refused) and a chosen red
 * packet, and sends both with the order; paying by balance goes to the result screen, which asks the
 * order status until it is paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ConfirmAndPayTest {

    /**
     * Unlike the helpers in the other classes, this one does not idle afterwards, so callers idle
     * before their next click.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void remarkAndRedPacketGoWithTheOrder() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-confirm-pay").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SureOrderActivity activity = Robolectric.buildActivity(SureOrderActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/settlement", 5000));
            // Both the goods row and the remark row must be drawn before the screen is read.
            idleUntil(() -> findText(activity.getWindow().getDecorView(), "冰红茶500ml") != null
                    && activity.findViewById(R.id.ll_order_remark).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_send_goods_info).getVisibility());
            // 共1种1件 is the gift summary drawn from the settlement.
            assertEquals("共1种1件", ((TextView) activity.findViewById(R.id.tv_send_goods_type)).getText().toString());
            assertEquals("-¥ 2", ((TextView) activity.findViewById(R.id.tv_red_packer_info)).getText().toString()); // online pay's default packet
            // The idle lets the click debounce reset before the remark row is tapped.
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.ll_order_remark).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // A commit with an empty remark must raise the 请填写备注 toast. The same dialog object is
            // then filled and committed again.
            sheet.findViewById(R.id.tv_commit).performClick();
            assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
            ((EditText) sheet.findViewById(R.id.et_remark)).setText("放门口");
            sheet.findViewById(R.id.tv_commit).performClick();
            assertEquals("放门口", ((TextView) activity.findViewById(R.id.tv_order_remark)).getText().toString());

            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.ll_red_packer_info).performClick();
            Intent pick = nextStarted(activity);
            assertEquals(MyRedPacketActivity.class.getName(), pick.getComponent().getClassName());
            // canUseNum tells the picker how many packets can be used, here 1.
            assertEquals(1, pick.getIntExtra("canUseNum", -1));
            // The packet is built by hand as the picker's result, and only its id and amount are
            // set.
            RedPacket packet = new RedPacket();
            packet.userRedPacketId = "RP1";
            packet.useRedPacketAmount = 100;
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("redPacket", packet));
            // useRedPacketAmount 100 shows as -¥ 1, replacing the default packet's -¥ 2.
            assertEquals("-¥ 1", ((TextView) activity.findViewById(R.id.tv_red_packer_info)).getText().toString());

            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_sure_order_commit).performClick(); // online pay is the default
            BackendStandIn.Request order = backend.awaitRequest("/ppy-mall/orders", 5000);
            assertNotNull(order);
            // orderAmount 500 is the ¥6 total less the chosen 100, and cashOnDelivery stays false
            // because online pay was kept.
            assertTrue(order.body, order.body.contains("\"orderRemark\":\"放门口\"") && order.body.contains("\"userRedPacketId\":\"RP1\"")
                    && order.body.contains("\"orderAmount\":500") && order.body.contains("\"deliverRuleCode\":\"D1\"")
                    && order.body.contains("\"cashOnDelivery\":false"));
            assertEquals(PayOrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void cashOnDeliveryDropsOnlinePaysDefaultPacket() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-confirm-pay").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SureOrderActivity activity = Robolectric.buildActivity(SureOrderActivity.class).setup().get();
            TextView packet = activity.findViewById(R.id.tv_red_packer_info);
            assertTrue(idleUntil(() -> "-¥ 2".contentEquals(packet.getText()))); // online pay's default packet
            // tv_more_play is tapped before cb_on_delivery, in the order a user would tap them.
            activity.findViewById(R.id.tv_more_play).performClick();
            activity.findViewById(R.id.cb_on_delivery).performClick();
            assertEquals("暂无可用红包", packet.getText().toString()); // cash on delivery has no default packet
            // With no packet applied, the payable total is the full ¥6.
            assertEquals("应付：¥6", ((TextView) activity.findViewById(R.id.tv_total_cash)).getText().toString());

            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_sure_order_commit).performClick();
            BackendStandIn.Request order = backend.awaitRequest("/ppy-mall/orders", 5000);
            assertNotNull(order);
            // 600 is the undiscounted amount, and the body must not mention RP0 at all.
            assertTrue(order.body, order.body.contains("\"orderAmount\":600") && order.body.contains("\"cashOnDelivery\":true")
                    && !order.body.contains("RP0"));
        }
    }

    @Test
    public void payByBalanceShowsThePaidResult() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-confirm-pay").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Only orderNo and paymentAmount are set. O900 gives the summary, payment and status
            // paths awaited below.
            PayOrder submitted = new PayOrder();
            submitted.orderNo = "O900";
            submitted.paymentAmount = 500;
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PayOrderActivity.class).putExtra("payOrder", submitted);
            PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/O900/summary", 5000));
            TextView balance = pay.findViewById(R.id.tv_order_pay_receiver_deli_text);
            // The balance label is drawn from the summary response, so it is awaited before the
            // purse is chosen.
            idleUntil(() -> "余额支付 (剩余¥10)".contentEquals(balance.getText()));
            assertEquals("余额支付 (剩余¥10)", balance.getText().toString());

            pay.findViewById(R.id.ll_checkboxPurse).performClick();
            // Choosing the purse brings the amount left to pay to 0: the ¥10 balance covers the
            // 500 payment.
            assertEquals("0", ((TextView) pay.findViewById(R.id.tv_order_pay_total_price)).getText().toString());
            pay.findViewById(R.id.tv_pur_order_pay_commit).performClick();
            BackendStandIn.Request payment = backend.awaitRequest("/ppy-mall/orders/O900/payment", 5000);
            assertNotNull(payment);
            // The payment body must say the balance is used.
            assertTrue(payment.body, payment.body.contains("\"useBalance\":true"));
            Intent next = nextStarted(pay);
            assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
            // The result screen is told through the payStatus extra that payment succeeded.
            assertEquals("paySuccess", next.getStringExtra("payStatus"));

            PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
            // Before any status reply, the query text is what shows.
            assertEquals(View.VISIBLE, result.findViewById(R.id.tv_query_status).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the status is asked 3 s later
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/O900", 5000));
            // The success block must appear and the query text must be gone once the O900 status
            // reply is drawn.
            idleUntil(() -> result.findViewById(R.id.ll_frag_pay_success).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, result.findViewById(R.id.ll_frag_pay_success).getVisibility());
            assertEquals(View.GONE, result.findViewById(R.id.tv_query_status).getVisibility());
        }
    }
}
