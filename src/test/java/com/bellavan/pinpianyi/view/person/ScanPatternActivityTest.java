/*
 * Drives the scanner rebinding flow across two activities built by hand. The flow is a
 * confirmation popup, then the bind screen with a typed code, then the intent back to the pattern
 * screen. Because Robolectric only records started intents, the test checks the manifest's launch
 * mode and then delivers that intent to the first controller itself. The code text view is
 * captured before the rebinding, so the final check proves that the original instance was updated.
 */
package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Rebinding the scanner: ScanPatternActivity (as the store info screen opens it) → 继续换绑 → ScanEquipmentActivity binds
 * a typed code and starts ScanPatternActivity again, which (singleTask) comes back with the new code through
 * onNewIntent instead of stacking a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPatternActivityTest {

    @Test
    public void reboundCodeReachesTheOpenScanPatternScreen() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/scanner-rebind").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            ActivityController<ScanPatternActivity> pattern = Robolectric.buildActivity(ScanPatternActivity.class,
                    new Intent(app, ScanPatternActivity.class).putExtra("scanEqCode", "GUN-OLD")).setup();
            // This view is taken from the first instance; the final assertion reads the same
            // object after the new intent.
            TextView code = pattern.get().findViewById(R.id.tv_current_code);
            // the served binding has come back (the loading frame is hidden)
            assertTrue(idleUntil(() -> pattern.get().findViewById(R.id.loading_root).getVisibility() == View.GONE));

            // The popup comes from the application shadow's latest popup, so it must be read right
            // after this click.
            pattern.get().findViewById(R.id.tv_bind_new_device).performClick();
            PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
            confirm.getContentView().findViewById(R.id.tv_agree).performClick();
            Intent bindIntent = shadowOf(pattern.get()).getNextStartedActivity();
            assertEquals(ScanEquipmentActivity.class.getName(), bindIntent.getComponent().getClassName());

            // The bind screen is built from the exact intent the pattern screen started, so any
            // extras it added are kept.
            ScanEquipmentActivity bind = Robolectric.buildActivity(ScanEquipmentActivity.class, bindIntent).setup().get();
            ((EditText) bind.findViewById(R.id.et_code)).setText("GUN-NEW");
            bind.findViewById(R.id.tv_bind_eq).performClick();
            assertTrue(idleUntil(bind::isFinishing));
            Intent back = shadowOf(bind).getNextStartedActivity();
            assertEquals(ScanPatternActivity.class.getName(), back.getComponent().getClassName());

            // the open ScanPatternActivity is brought back rather than a second one created
            ActivityInfo info = app.getPackageManager().getActivityInfo(back.getComponent(), 0);
            // Reading the launch mode from the package manager ties the hand-delivered intent
            // below to the declared singleTask behaviour.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
            // Pause, newIntent, then resume follows the order Android uses when an intent reaches
            // a running activity.
            pattern.pause().newIntent(back).resume();
            assertEquals("当前绑定设备号：GUN-NEW", code.getText().toString());
        }
    }
}
