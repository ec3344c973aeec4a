package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet screen shows the balance and the recharge rules the backend serves; its recharge entry
 * opens the recharge screen with the shown balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsBalanceAndRulesAndOpensRecharge() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/my-wallet").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
            MyWalletActivity activity = controller.get();

            assertNotNull(backend.awaitRequest("/ppy-mall/marketing/recharge/rules", 5000));
            TextView money = activity.findViewById(R.id.tv_wallet_money);
            // The result of idleUntil is not asserted here, so a timeout only shows up as a
            // failure of the next line.
            idleUntil(() -> "128.5".contentEquals(money.getText()));
            assertEquals("128.5", money.getText().toString());
            RecyclerView rules = activity.findViewById(R.id.rv_rules);
            assertEquals(3, rules.getAdapter().getItemCount()); // header row + two rules

            activity.findViewById(R.id.tv_rechange).performClick();
            // Robolectric records the started intent rather than launching the activity, so the
            // recharge screen is checked only through this intent.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RechangeActivity.class.getName(), next.getComponent().getClassName());
            // The balance is passed on as the same string the screen shows, not as a number.
            assertEquals("128.5", next.getStringExtra("wallet"));
        }
    }
}
