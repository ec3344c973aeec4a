/*
 * Loads the unpaid month bills from "data/month-bill" and follows a payment through it. An empty
 * selection is refused with a toast and no wallet call. Selecting the second bill shows its total,
 * and paying fetches the wallet and shows a four-item payment choice. Picking the third item posts
 * a WeChat payment for the selected bill, after which a confirm popup stays showing and no balance
 * payment is sent. latestPopup is read again at each step, because each stage shows a new popup.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.month_bill.MonthBillActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Month bills: the unpaid page lists the bills and counts them in the header; paying with nothing
 * selected is refused; with a bill selected the payment choice lists the balance, and paying by
 * WeChat posts the selected bill and, the WeChat stand-in leaving it unpaid, asks whether the payment
 * went through.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthBillTest {

    /**
     * Reads the application shadow's most recent popup; it is null until some popup has been
     * shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    @Test
    public void selectBillAndPayByWechatStaysUnpaid() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/month-bill").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            MonthBillActivity activity = Robolectric.buildActivity(MonthBillActivity.class).setup().get();
            // Waits until the window, laid out on each try, shows both served bills.
            idleUntil(() -> {
                Views.layout(activity.getWindow().getDecorView());
                RecyclerView rv = activity.findViewById(R.id.rv_list);
                return rv != null && rv.getChildCount() == 2;
            });
            // payStatus=0 selects the unpaid list; lastRequest is assumed non-null here, since the
            // list has been shown.
            assertTrue(backend.lastRequest("/ppy-mall/user/receipt/monthlyPayBillList").query.contains("payStatus=0"));
            // The header count matches the number of bills listed.
            assertEquals("月结待付（2）", ((TextView) activity.findViewById(R.id.tv_pay_number)).getText().toString());

            activity.findViewById(R.id.tv_pay).performClick();
            // The click with nothing selected is rejected on the client side, so no wallet request
            // may be sent.
            assertEquals("请选择待回款单据", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastRequest("/ppy-mall/user/wallet"));

            RecyclerView rv = activity.findViewById(R.id.rv_list);
            // Ticks the checkbox of the second bill only.
            rv.getChildAt(1).findViewById(R.id.cb_item_sel).performClick();
            // The total reflects only the selected bill, here ¥25.5.
            assertEquals("¥25.5", ((TextView) activity.findViewById(R.id.tv_pay_price)).getText().toString());
            activity.findViewById(R.id.tv_pay).performClick();
            // Paying with a selection first fetches the wallet; the payment choice is built from
            // that reply.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/wallet", 5000));
            // The popup appears only after the wallet reply has been handled on the main looper.
            idleUntil(() -> latestPopup() != null);
            View choices = latestPopup().getContentView();
            // A layout pass is needed so that the choice list creates its child rows.
            Views.layout(choices);
            RecyclerView items = choices.findViewById(R.id.rv_item);
            assertEquals(4, items.getChildCount());
            String balance = ((TextView) items.getChildAt(3).findViewById(R.id.tv_item)).getText().toString();
            // The balance item shows the wallet amount; only its prefix is checked, because the
            // formatting of the rest is not fixed.
            assertTrue(balance, balance.startsWith("余额支付(¥300"));

            // Item 2 is the WeChat entry, as the inline label says; the index depends on the order
            // of the choices.
            items.getChildAt(2).findViewById(R.id.tv_item).performClick(); // 微信支付
            BackendStandIn.Request pay = backend.awaitRequest("/ppy-mall/user/receipt/wechat", 5000);
            // The ¥25.5 shown earlier is posted as 2550, a hundredfold, and only the selected
            // bill's id MB2 is sent.
            assertTrue(pay.body, pay.body.contains("\"payBillIds\":[\"MB2\"]") && pay.body.contains("\"payAmount\":2550"));
            // A popup holding tv_ok marks the confirm step, which replaces the choice popup as the
            // latest one.
            idleUntil(() -> latestPopup().getContentView().findViewById(R.id.tv_ok) != null);
            PopupWindow confirm = latestPopup();
            assertTrue(confirm.isShowing());
            // Choosing WeChat must not fall back to a balance payment.
            assertNull(backend.lastRequest("/ppy-mall/user/receipt/balancePay"));
        }
    }
}
