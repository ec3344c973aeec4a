/*
 * Builds MainActivity on a backend serving data/home-seckill-title and compares the seckill title
 * view's text with the served value.
 */
package com.bellavan.pinpianyi.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's seckill section shows the served remark as its title. */
@RunWith(RobolectricTestRunner.class)
public class HomeSecKillTitleTest {

    @Test
    public void secKillHeaderShowsTheServedRemark() throws Exception {
        // Try-with-resources closes the backend even when an assertion fails.
        try (BackendStandIn backend = BackendStandIn.forResource("data/home-seckill-title").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();

            // Waits until a view with this id exists anywhere under the activity before its text
            // is read.
            assertTrue(Views.idleUntil(() -> activity.findViewById(R.id.tv_sec_kill_title) != null));
            // Exact match, currency sign and two decimals included.
            assertEquals("最高省￥160.00元", ((TextView) activity.findViewById(R.id.tv_sec_kill_title)).getText().toString());
        }
    }
}
