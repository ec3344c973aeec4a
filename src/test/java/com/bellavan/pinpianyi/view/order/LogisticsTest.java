/*
 * Opens the logistics of order "O77" with "data/logistics". The test waits for the logistics
 * request and then for two tabs plus the package view. It checks the shown package's estimate,
 * driver phone and track count. Finally it checks that the goods list is hidden until
 * tv_look_goods is clicked, after which it shows two items.
 */
package com.bellavan.pinpianyi.view.order;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.order.LogisticsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's logistics: one tab per package, the shown package with its arrival estimate, driver
 * and track; its goods list opens on request.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Test
    public void packagesWithTrackAndGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/logistics").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LogisticsActivity.class);
            intent.putExtra("orderNo", "O77");
            LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/orders/O77/logistics", 5000));
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            // The package view is inflated together with the tabs, so both are waited for before
            // any field is read.
            idleUntil(() -> tabs.getTabCount() == 2 && activity.findViewById(R.id.tv_expect) != null);
            assertEquals(2, tabs.getTabCount());

            TextView expect = activity.findViewById(R.id.tv_expect);
            assertEquals("预计今天送达", expect.getText().toString());
            assertEquals("司机电话：13800000000", ((TextView) activity.findViewById(R.id.tv_driver_phone)).getText().toString());
            // Counted through the adapter, so no layout pass is needed.
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_tracks)).getAdapter().getItemCount());
            RecyclerView goods = activity.findViewById(R.id.rv_packet_goods);
            // The goods list starts hidden.
            assertEquals(View.GONE, goods.getVisibility());
            // The click shows the list right away; the assertions that follow run without any
            // idle.
            activity.findViewById(R.id.tv_look_goods).performClick();
            assertEquals(View.VISIBLE, goods.getVisibility());
            assertEquals(2, goods.getAdapter().getItemCount());
        }
    }
}
