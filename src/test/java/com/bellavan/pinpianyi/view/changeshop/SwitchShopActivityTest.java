/*
 * Opens SwitchShopActivity against a backend built from data/switch-shop, waits for the chainList
 * request, and then checks the rows of the shop list. It checks the name of the first row and that
 * only the first row shows the main-shop flag.
 */
package com.bellavan.pinpianyi.view.changeshop;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The switch-shop screen lists the account's chain shops as served, the main shop marked. */
@RunWith(RobolectricTestRunner.class)
public class SwitchShopActivityTest {

    @Test
    public void listsTheServedChainShops() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/switch-shop").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SwitchShopActivity activity = Robolectric.buildActivity(SwitchShopActivity.class).setup().get();

            BackendStandIn.Request request = backend.awaitRequest("/ppy-mall/user/chainList", 5000);
            assertNotNull(request);
            RecyclerView list = activity.findViewById(R.id.rv_shops);
            // Waits for at least two rows; the exact check that follows fails if more rows than
            // the two served arrive.
            idleUntil(() -> list.getAdapter().getItemCount() >= 2);
            assertEquals(2, list.getAdapter().getItemCount());
            // getChildAt only returns row views after a layout pass, and at the top of the list
            // child 0 is adapter position 0.
            Views.layout(list);
            View first = list.getChildAt(0);
            assertEquals("Corner Shop", ((TextView) first.findViewById(R.id.tv_shop_name)).getText().toString());
            // The flag is VISIBLE on the first shop and GONE on the second, so the second row
            // shows no flag at all.
            assertEquals(View.VISIBLE, first.findViewById(R.id.tv_main_flag).getVisibility());
            assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_main_flag).getVisibility());
        }
    }
}
