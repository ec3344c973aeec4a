/*
 * Three tests build MainActivity with first_privacy_update stored beforehand: 0 brings up the
 * privacy popup, and 1 keeps it away so the update prompt from data/main-update can be found. The
 * helper showing finds a dialog by a view id it holds. That lets tests tell the privacy popup,
 * with tv_agree and tv_disagree, from the update prompt, with tv_version_name, whatever order they
 * were shown in.
 */
package com.bellavan.pinpianyi.view.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The main screen's prompts: the privacy-update popup (agree stores the flag so it is not shown on the next
 * start; disagree closes the screen) and the app-update prompt offered by the served home config.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPromptsTest {

    /** The showing dialog that holds the given view id, or null. */
    private static Dialog showing(int id) {
        // Scans every dialog Robolectric recorded as shown, dismissed ones included, so the
        // isShowing check is what limits the result to open dialogs; the first match in shown
        // order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void privacyAgreeIsStoredAndNotAskedAgain() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-prompts").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // 0 before the build brings up the privacy popup.
            SPUtils.getInstance().put("first_privacy_update", 0);
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog privacy = showing(R.id.tv_agree);
            assertNotNull(privacy);

            // The dismissal and the stored 1 are checked right after the click, with no idling in
            // between.
            privacy.findViewById(R.id.tv_agree).performClick();
            assertFalse(privacy.isShowing());
            assertEquals(1, SPUtils.getInstance().getInt("first_privacy_update", 0));

            // A second build reads the stored 1 and must open no privacy popup; the first one is
            // dismissed and so is not matched.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(showing(R.id.tv_agree));
        }
    }

    @Test
    public void privacyDisagreeClosesTheApp() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-prompts").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SPUtils.getInstance().put("first_privacy_update", 0);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // No null check: if no showing dialog holds tv_disagree, this line throws and the test
            // fails.
            showing(R.id.tv_disagree).findViewById(R.id.tv_disagree).performClick();
            // Advances the clock one second so work the click posted within that time has run
            // before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void servedUpgradeShowsTheUpdatePrompt() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-update").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // 1 keeps the privacy popup away so the update prompt is the dialog found.
            SPUtils.getInstance().put("first_privacy_update", 1);
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNotNull(backend.awaitRequest("/ppy-mall/app/home/summary/config", 5000));
            // One-element array so the lambda, which may only capture effectively final locals,
            // can hand the found dialog out.
            Dialog[] shown = new Dialog[1];
            // The idleUntil result is not asserted; assertNotNull on the captured dialog fails
            // instead when the wait runs out.
            idleUntil(() -> (shown[0] = showing(R.id.tv_version_name)) != null);
            Dialog update = shown[0];
            assertNotNull(update);
            assertEquals("V9.9.9", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
            assertEquals("修复若干问题", ((TextView) update.findViewById(R.id.tv_version_info)).getText().toString());
        }
    }
}
