/*
 * Robolectric tests for the terms screen, each run against a BackendStandIn serving the
 * "data/start/fresh" resources, with the app pointed at its base URL first. The first test
 * launches the splash, takes the intent it starts, opens ClauseActivity from it and checks view
 * sizes. The second checks that a volume key does not close the page.
 */
package com.bellavan.pinpianyi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The terms page a fresh install opens: its web view fills the screen above the agree/disagree row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClauseActivityTest {

    @Test
    public void termsPageFillsTheScreenAboveItsButtons() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/start/fresh").start()) {
            // Must run before any activity is built, so their startup requests reach this backend.
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Runs the work the splash posted to the main thread, including starting the next
            // activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent clause = shadowOf(app).getNextStartedActivity();
            assertEquals(ClauseActivity.class.getName(), clause.getComponent().getClassName());

            // Builds from the captured intent so whatever extras the splash added reach the terms
            // page.
            ClauseActivity terms = Robolectric.buildActivity(ClauseActivity.class, clause).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View content = terms.findViewById(R.id.base_content);
            View web = terms.findViewById(R.id.webView);
            View agree = terms.findViewById(R.id.tv_agree);
            // Under the 640dp-high xhdpi qualifier (1280px), this only proves a real layout pass
            // happened.
            assertTrue(content.getHeight() > 1000);
            // WebView's frame stays 0x0 under Robolectric (its provider sets it on a phone); its measure is real
            assertEquals(content.getHeight() - agree.getHeight(), web.getMeasuredHeight());
            assertEquals(content.getWidth(), web.getMeasuredWidth());
        }
    }

    @Test
    public void aVolumeKeyLeavesTheTermsOpen() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/start/fresh").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Built with no intent, skipping the splash.
            ClauseActivity terms = Robolectric.buildActivity(ClauseActivity.class).setup().get();
            terms.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(terms.isFinishing());
        }
    }
}
