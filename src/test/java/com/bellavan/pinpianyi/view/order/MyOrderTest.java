/*
 * Drives the order list activity under Robolectric against a backend built from the data/my-order
 * resources, and checks the requests it sends and the rows and dialogs it draws. openToPay is
 * shared by the first two tests: it points the app at the backend, starts the list on the WAITPAY
 * tab, advances the paused main looper past the delayed list fetch, and waits until the O100 row
 * is drawn. windows() reads the window manager's private list of root views, so the cancel test
 * can find a popup that lives outside the activity's decor view.
 */
package com.bellavan.pinpianyi.view.order;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The orders list opened on its "to pay" tab shows the served orders of that status; cancelling
 * one with a chosen reason puts the cancel with that reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MyOrderTest {

    /**
     * Call this only inside the try block that owns backend. idleUntil's result is not asserted
     * here, so callers check the request and the row again themselves.
     */
    private MyOrderActivity openToPay(BackendStandIn backend) throws Exception {
        // This runs before the activity is built, so even its first requests reach this backend.
        AppBackend.pointAppAt(backend.baseUrl());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyOrderActivity.class);
        // pageStatus picks the starting tab. WAITPAY is the tab whose list request must carry
        // orderStatus=100, as the wait below checks.
        intent.putExtra("pageStatus", MyOrderActivity.WAITPAY);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // the lists are asked for after a short pause
        // lastRequest is read in each clause because it stays null until the fetch arrives. The
        // row-text check adds that the response has actually been bound and drawn, not just
        // requested.
        idleUntil(() -> backend.lastRequest("/ppy-mall/orders") != null
                && backend.lastRequest("/ppy-mall/orders").query.contains("orderStatus=100")
                && findText(activity.getWindow().getDecorView(), "订单编号：O100") != null);
        return activity;
    }

    /** The views of every window the app shows (the activity's and its popups'). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // WindowManagerGlobal is a hidden class, so it is reached by name and through reflection.
        // Its mViews list holds the root view of every added window, including popups and dialogs,
        // which the activity's decor view does not contain.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        // mViews is private, and without this step the get below throws IllegalAccessException.
        views.setAccessible(true);
        return (List<View>) views.get(instance);
    }

    @Test
    public void listsOrdersOfTheChosenStatus() throws Exception {
        // try-with-resources closes the backend even when an assertion fails, so no later test
        // inherits it.
        try (BackendStandIn backend = BackendStandIn.forResource("data/my-order").start()) {
            MyOrderActivity activity = openToPay(backend);
            assertTrue(backend.lastRequest("/ppy-mall/orders").query.contains("orderStatus=100"));
            assertNotNull(findText(activity.getWindow().getDecorView(), "订单编号：O100"));
        }
    }

    @Test
    public void cancelWithReasonPutsTheCancel() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/my-order").start()) {
            MyOrderActivity activity = openToPay(backend);
            View row = findText(activity.getWindow().getDecorView(), "订单编号：O100");
            // The loop climbs from the order-number text to the first ancestor that contains the
            // cancel button, which is that order's own row.
            while (row.findViewById(R.id.tv_all_order_single_cancel_order) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.tv_all_order_single_cancel_order).performClick();
            // The reason popup is looked for only after this check request for O100 has arrived.
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/O100/switchOnDeliveryValid", 5000));
            // A one-slot array lets the lambda below store the window it finds, because a lambda
            // cannot assign a local variable.
            View[] popup = new View[1];
            idleUntil(() -> {
                try {
                    // Every window is scanned on each idle step, and the last one holding the
                    // tfl_txt reason list wins.
                    for (View w : windows()) {
                        if (w.findViewById(R.id.tfl_txt) != null) {
                            popup[0] = w;
                        }
                    }
                } catch (Exception e) {
                    // The lambda cannot throw checked exceptions, so a reflection failure is
                    // rethrown unchecked and fails the test.
                    throw new IllegalStateException(e);
                }
                return popup[0] != null;
            });
            assertNotNull(popup[0]);
            ViewGroup reasons = popup[0].findViewById(R.id.tfl_txt);
            // Child 1 is the second reason. Its text, 信息填写错误, is what the cancel body must carry
            // below.
            reasons.getChildAt(1).performClick();
            popup[0].findViewById(R.id.tv_order_btn).performClick();
            BackendStandIn.Request cancel = backend.awaitRequest("/ppy-mall/orders/cancel", 5000);
            assertNotNull(cancel);
            // The body is passed as the failure message, so a mismatch prints what was actually
            // sent.
            assertTrue(cancel.body, "PUT".equals(cancel.method) && cancel.body.contains("\"orderNo\":\"O100\"")
                    && cancel.body.contains("\"cancelReason\":\"信息填写错误\""));
            // Runs the tasks posted by the cancel response before the backend closes.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void failedDelayPayListClosesTheLoading() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/my-order").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyOrderActivity.class);
            // SIGNFINISH is the tab whose list is fetched from delayPayOrders. This test needs
            // only the request and the dialogs, so the activity is not kept.
            intent.putExtra("pageStatus", MyOrderActivity.SIGNFINISH);
            Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertNotNull(backend.awaitRequest("/ppy-mall/orders/delayPayOrders", 5000));
            // The check passes only once every dialog Robolectric recorded as shown is closed, so
            // a loading dialog left open after the delayPayOrders reply fails it.
            assertTrue(idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        }
    }
}
