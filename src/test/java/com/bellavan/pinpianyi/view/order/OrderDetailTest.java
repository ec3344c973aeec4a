/*
 * Follows orders from the finished-orders list to their detail, re-purchase, after-sale history,
 * refund detail and rating, against a local backend serving the data/order-detail folder. Each
 * screen is built from the intent the previous screen started. nextStarted both returns that
 * intent and idles once more so the next click is not ignored. Rows are clicked by climbing from a
 * visible text to the RecyclerView's direct child. One test calls the order request through
 * BuryRetrofitManager directly and checks the raw answer.
 */
package com.bellavan.pinpianyi.view.order;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.http.BuryRetrofitManager;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.after_sale.AfterSealHistoryActivity;
import com.bellavan.pinpianyi.view.home.after_sale.BackOrderDetailActivity;
import com.bellavan.pinpianyi.view.order.EvaluationActivity;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A finished order in the list opens its detail; the detail re-buys the order into the cart and opens
 * the cart; its after-sale history lists the refund, whose detail shows the refund state; a delivery
 * is rated with the chosen score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderDetailTest {

    /**
     * Polls until a started intent appears and captures it in the array; each intent is returned
     * only once.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debounce reset
        return next[0];
    }

    @Test
    public void detailFromTheListRebuysTheOrder() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent list = new Intent(ApplicationProvider.getApplicationContext(), MyOrderActivity.class)
                    .putExtra("pageStatus", MyOrderActivity.FINISH);
            MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, list).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // the lists are asked for after a short pause
            // The list fills asynchronously, so the looper is idled until the order number is on
            // screen.
            idleUntil(() -> findText(orders.getWindow().getDecorView(), "订单编号：O300") != null);
            View row = findText(orders.getWindow().getDecorView(), "订单编号：O300");
            // Climbs from the text to the RecyclerView's direct child, the whole row, which
            // handles the click.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent open = nextStarted(orders);
            assertEquals(OrderDetailActivityV1.class.getName(), open.getComponent().getClassName());
            assertEquals("O300", open.getStringExtra("orderNo"));

            OrderDetailActivityV1 detail = Robolectric.buildActivity(OrderDetailActivityV1.class, open).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/O300", 5000));
            // A text from the detail answer marks that the detail has been drawn before the bottom
            // button is read.
            idleUntil(() -> findText(detail.getWindow().getDecorView(), "放门口") != null);
            TextView rebuy = detail.findViewById(R.id.tv_bottom_right);
            assertEquals("再次购买", rebuy.getText().toString());
            rebuy.performClick();
            BackendStandIn.Request repurchase = backend.awaitRequest("/ppy-mall/user/cart/repurchase/O300", 5000);
            assertNotNull(repurchase);
            // The repurchase body must carry purchaseRemind "1".
            assertTrue(repurchase.body, repurchase.body.contains("\"purchaseRemind\":\"1\""));
            Intent cart = nextStarted(detail);
            assertEquals(PurchaseCarActivity.class.getName(), cart.getComponent().getClassName());
            // The cart screen is started and the toast is shown once the repurchase answer is
            // handled.
            assertEquals("已加入进货车", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void orderByNumberIsFetchedThroughTheBuryingClient() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Called before getInstance so the call below uses an instance created after the app
            // was pointed at the local server.
            BuryRetrofitManager.resetInit();
            // blockingFirst waits on the test thread for the first emission, so no looper idling
            // is needed.
            String answer = BuryRetrofitManager.getInstance().getOrderMulti("O300", "/ppy-mall/orders").blockingFirst();
            assertTrue(answer, answer.contains("\"orderNo\":\"O300\""));
            // The order number is appended to the given path, giving /ppy-mall/orders/O300.
            assertNotNull(backend.lastRequest("/ppy-mall/orders/O300"));
        }
    }

    @Test
    public void afterSaleHistoryOpensTheRefundDetail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent open = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailActivityV1.class).putExtra("orderNo", "O300");
            OrderDetailActivityV1 detail = Robolectric.buildActivity(OrderDetailActivityV1.class, open).setup().get();
            // The history button is shown only after the detail has loaded; the extra idle lets
            // pending work finish before the click.
            idleUntil(() -> detail.findViewById(R.id.tv_after_seal_history).getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.tv_after_seal_history).performClick();
            Intent history = nextStarted(detail);
            assertEquals(AfterSealHistoryActivity.class.getName(), history.getComponent().getClassName());

            AfterSealHistoryActivity records = Robolectric.buildActivity(AfterSealHistoryActivity.class, history).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/afterSale/orderAfterSaleListV2/O300", 5000));
            idleUntil(() -> findText(records.getWindow().getDecorView(), "退款") != null);
            View refund = findText(records.getWindow().getDecorView(), "退款");
            // Same climb as for the order row, here from the refund label to its list row.
            while (!(refund.getParent() instanceof RecyclerView)) {
                refund = (View) refund.getParent();
            }
            refund.performClick();
            Intent bill = nextStarted(records);
            assertEquals(BackOrderDetailActivity.class.getName(), bill.getComponent().getClassName());
            // The history row must open the bill with id A77.
            assertEquals("A77", bill.getStringExtra("aftersaleBillId"));

            BackOrderDetailActivity refundDetail = Robolectric.buildActivity(BackOrderDetailActivity.class, bill).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/afterSale/A77/detail", 5000));
            idleUntil(() -> findText(refundDetail.getWindow().getDecorView(), "退款成功") != null);
            // The detail must also show the count summary "1种1件".
            assertNotNull(findText(refundDetail.getWindow().getDecorView(), "1种1件"));
        }
    }

    @Test
    public void packageWithoutDeliveryStatusIsShown() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Order O301 is a separate order in the same folder; assertTrue fails if the package
            // status never appears.
            Intent open = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailActivityV1.class).putExtra("orderNo", "O301");
            OrderDetailActivityV1 detail = Robolectric.buildActivity(OrderDetailActivityV1.class, open).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/O301", 5000));
            assertTrue(idleUntil(() -> findText(detail.getWindow().getDecorView(), "配货中") != null));
        }
    }

    @Test
    public void evaluationSendsTheChosenScore() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/order-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent open = new Intent(ApplicationProvider.getApplicationContext(), EvaluationActivity.class)
                    .putExtra("deliveryOrderNo", "D1"); // what the order detail's package row puts
            EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class, open).setup().get();
            // The labels answer must be handled before the rating bar is touched, hence the idle
            // after it.
            assertNotNull(backend.awaitRequest("/ppy-mall/evaluation/labels", 5000));
            shadowOf(Looper.getMainLooper()).idle();
            View stars = rate.findViewById(R.id.ratingBar);
            long t = android.os.SystemClock.uptimeMillis();
            // Uses the current uptime for both the down and event times. An ACTION_UP at x=1, y=1
            // lands on the bar's leftmost star.
            stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0)); // the first star
            shadowOf(Looper.getMainLooper()).idle();
            rate.findViewById(R.id.tv_commit).performClick();
            BackendStandIn.Request add = backend.awaitRequest("/ppy-mall/evaluation/add", 5000);
            assertNotNull(add);
            // The body must carry package D1 and a service score of 1, the single star touched.
            assertTrue(add.body, add.body.contains("\"packageNo\":\"D1\"") && add.body.contains("\"serviceScore\":1"));
            idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
            // The screen finishes after the success toast.
            assertTrue(rate.isFinishing());
        }
    }
}
