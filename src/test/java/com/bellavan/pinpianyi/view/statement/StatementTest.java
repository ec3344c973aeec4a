package com.bellavan.pinpianyi.view.statement;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.statement.StatementActivity;
import com.bellavan.pinpianyi.view.statement.StatementDetailActivity;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Statements: the list shows each month's statement; a row opens its detail with the orders of the
 * month; an unconfirmed statement is confirmed through the dialog, which sends the confirmation
 * and reloads the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /**
     * The confirmation dialog is a PopupWindow, so it is read from the application shadow's latest
     * popup and not from the dialog shadow.
     */
    private static PopupWindow latestPopup() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    @Test
    public void listDetailAndConfirm() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/statement").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            StatementActivity list = Robolectric.buildActivity(StatementActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/statement/list", 5000));
            RecyclerView rows = list.findViewById(R.id.rv_list);
            idleUntil(() -> rows.getAdapter().getItemCount() == 2);
            // The decor view is laid out before the rows are read, since the list only has child
            // views after a layout.
            Views.layout(list.getWindow().getDecorView());
            View first = rows.getChildAt(0);
            assertEquals("账单月份：2026-11", ((TextView) first.findViewById(R.id.tv_month_title)).getText().toString());
            // The amount is shown with the currency sign and two decimals.
            assertEquals("¥1520.00", ((TextView) first.findViewById(R.id.tv_order_price)).getText().toString());
            // Clicking ll_order_price, not the row itself, opens the detail, and the intent
            // carries statementId S1.
            first.findViewById(R.id.ll_order_price).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(StatementDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("S1", next.getStringExtra("statementId"));

            StatementDetailActivity detail = Robolectric.buildActivity(StatementDetailActivity.class, next).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/statement/detail/S1", 5000));
            TextView status = detail.findViewById(R.id.tv_status);
            idleUntil(() -> status.getText().length() > 0);
            assertEquals("待确认", status.getText().toString());
            // An unconfirmed statement shows the bottom confirm bar.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_ok).getVisibility());
            RecyclerView orders = detail.findViewById(R.id.rv_list);
            idleUntil(() -> orders.getAdapter().getItemCount() == 1);
            Views.layout(detail.getWindow().getDecorView());
            // The order row counts two kinds and three pieces in all.
            assertEquals("共2种3件", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());

            detail.findViewById(R.id.tv_confirm).performClick();
            PopupWindow pop = latestPopup();
            pop.getContentView().findViewById(R.id.tv_agree).performClick();
            BackendStandIn.Request confirm = backend.awaitRequest("/ppy-mall/user/statement/confirm/S1", 5000);
            assertEquals("PUT", confirm.method);
            // The confirmation must go out as a PUT, after which the detail is loaded again. The
            // count is then checked to be exactly two: the first load plus the reload.
            idleUntil(() -> backend.requests("/ppy-mall/user/statement/detail/S1").size() == 2);
            assertEquals(2, backend.requests("/ppy-mall/user/statement/detail/S1").size());
        }
    }
}
