/*
 * Builds MainActivity on data/main-review-banner and waits for the ll_examine banner to become
 * visible with its retry entry, then clicks retry and hide in turn. Retry must both request the
 * certification info and start BusinessLicensePhotoActivity. Hide must set the banner to GONE.
 */
package com.bellavan.pinpianyi.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The store-review banner on the main screen (served with the home config): "重新提交" fetches the certification
 * and opens the business licence screen; "收起" folds the banner away.
 */
@RunWith(RobolectricTestRunner.class)
public class MainReviewBannerTest {

    @Test
    public void resubmitOpensTheLicenceScreenAndHideFoldsTheBanner() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-review-banner").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
            View banner = activity.findViewById(R.id.ll_examine);
            assertTrue(Views.idleUntil(() -> banner.getVisibility() == View.VISIBLE));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_retry).getVisibility());
            // Clears earlier starts so the next started activity can only be the one the retry
            // click leads to.
            shadowOf(activity).clearNextStartedActivities();

            activity.findViewById(R.id.tv_retry).performClick();
            // peek leaves the intent in the queue, so getNextStartedActivity below still reads it;
            // the certification request is checked only after the start has been seen.
            assertTrue(Views.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
            assertNotNull(backend.lastRequest("/ppy-mall/user/certification/info"));
            assertEquals(BusinessLicensePhotoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            activity.findViewById(R.id.tv_examine_hide).performClick();
            // Read right after the click with no idling, so the banner must be GONE as soon as the
            // click returns.
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
