/*
 * Both tests store userStatusCode 2000 and open MainActivity on TAB_USER through openMeTab(). They
 * then read the me fragment's view from the mTabFragments array of TabFragmentManager. The item()
 * helper lays a list out before looking up a holder, since holders exist only for laid-out
 * positions. The second test sets the static MyApplication.couponAmount before the screen opens
 * and resets it to null in finally, so later tests see it unset.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.after_sale.AfterSaleActivity;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.bellavan.pinpianyi.view.statement.StatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The me tab shows the served order counts on the order icons, and its tools grid (served with the profile)
 * opens the screen each tool names.
 */
@RunWith(RobolectricTestRunner.class)
public class MeToolsTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * without the layout call the itemView access would throw.
     */
    private static View item(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts Main on the me tab as a user whose status is 2000. */
    private static MainActivity openMeTab() {
        PreferencesUtils.putString(ApplicationProvider.getApplicationContext(), "userStatusCode", "2000");
        // The jumpToMainFrag extra opens MainActivity directly on the user tab.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("jumpToMainFrag", TabFragmentManager.TAB_USER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void orderCountsAndToolsGrid() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/me-tools").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            MainActivity activity = openMeTab();

            assertNotNull(backend.awaitRequest("/ppy-mall/orders/statistics", 5000));
            View me = activity.getTabFragmentManager().mTabFragments[TabFragmentManager.TAB_USER].getView();
            RecyclerView tools = me.findViewById(R.id.rv_after_seal);
            // The result of idleUntil is not asserted here; the next line checks that there are
            // exactly 2 tools.
            idleUntil(() -> tools.getAdapter().getItemCount() >= 2);
            assertEquals(2, tools.getAdapter().getItemCount());

            RecyclerView orders = me.findViewById(R.id.rv_order_info);
            // The first order icon shows the served count 3. The second has its count view set to
            // GONE, and the third shows 5.
            TextView waitingPay = item(orders, 0).findViewById(R.id.tv_num);
            assertEquals("3", waitingPay.getText().toString());
            assertEquals(View.GONE, item(orders, 1).findViewById(R.id.tv_num).getVisibility());
            assertEquals("5", ((TextView) item(orders, 2).findViewById(R.id.tv_num)).getText().toString());

            assertEquals("售后", ((TextView) item(tools, 0).findViewById(R.id.tv_name)).getText().toString());
            // Each getNextStartedActivity call consumes one Intent, so each read sees the screen
            // started by the click just before it.
            item(tools, 0).performClick();
            assertEquals(AfterSaleActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            item(tools, 1).performClick();
            assertEquals(StatementActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void couponCountGoesOnTheCouponToolWhenAnotherToolHasNoActionContent() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/me-tools-coupon").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The value is set before the tab opens, so the me screen reads "2" when it builds the
            // tools.
            MyApplication.couponAmount = "2";
            MainActivity activity = openMeTab();

            assertNotNull(backend.awaitRequest("/ppy-mall/user/tools", 5000));
            View me = activity.getTabFragmentManager().mTabFragments[TabFragmentManager.TAB_USER].getView();
            RecyclerView tools = me.findViewById(R.id.rv_tools);
            idleUntil(() -> tools.getAdapter().getItemCount() >= 2);
            // The coupon count "2" appears on the tool at position 1.
            assertEquals("2", ((TextView) item(tools, 1).findViewById(R.id.tv_num)).getText().toString());
        } finally {
            // The static value is reset even when an assertion fails, so it cannot carry over to
            // other tests.
            MyApplication.couponAmount = null;
        }
    }
}
