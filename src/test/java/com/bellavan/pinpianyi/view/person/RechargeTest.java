/*
 * Starts the recharge screen directly with a wallet extra, as the wallet screen would start it,
 * against the data/recharge backend. It then checks that the served option rows and both payment
 * entries appear.
 */
package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.person.RechangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge entry screen (opened from the wallet with its balance) lists the served options and pay ways. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void showsTheServedOptionsAndPayWays() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/recharge").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The "wallet" extra is a string, which matches how the wallet screen passes it.
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RechangeActivity.class)
                    .putExtra("wallet", "300");
            RechangeActivity activity = Robolectric.buildActivity(RechangeActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/marketing/recharge/rules", 5000));
            RecyclerView options = activity.findViewById(R.id.rv_rechange);
            // Waiting for at least two rows and then asserting exactly two means an extra,
            // unexpected row still fails the test.
            idleUntil(() -> options.getAdapter().getItemCount() >= 2);
            assertEquals(2, options.getAdapter().getItemCount()); // balance header + one option
            // Both payment ways are expected to be visible together; neither one hides the other.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pay_wechat).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pay_ali).getVisibility());
        }
    }
}
