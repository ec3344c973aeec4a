/*
 * Starts MainActivity with the jumpToMainFrag extra set to TAB_USER and waits for the wallet
 * request. It then reads the me tab's views for the served name, wallet, red packet count and
 * sales contact.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The me tab of the main screen shows the served profile, wallet balance and red packet count. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void meTabShowsTheServedProfileAndWallet() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/me-tab").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                    .putExtra("jumpToMainFrag", TabFragmentManager.TAB_USER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/user/wallet", 5000));
            View me = activity.getTabFragmentManager().mTabFragments[TabFragmentManager.TAB_USER].getView();
            TextView name = me.findViewById(R.id.tv_name);
            TextView wallet = me.findViewById(R.id.tv_wallet);
            // The idleUntil result is ignored; if the wait runs out, the assertEquals lines below
            // report the actual texts.
            idleUntil(() -> "T6 Shop".contentEquals(name.getText()) && wallet.getText().length() > 0);
            assertEquals("T6 Shop", name.getText().toString());
            // Exact match, currency sign and two decimals included.
            assertEquals("¥123.45", wallet.getText().toString());
            assertEquals("4", ((TextView) me.findViewById(R.id.tv_red_packet)).getText().toString());
            assertEquals("专属销售｜Wang", ((TextView) me.findViewById(R.id.tv_bd_info)).getText().toString());
        }
    }
}
