/*
 * Walks two starts in one test. First, MainActivity asks for the launch data and must show a
 * dialog holding the red packet text. Then a SplashActivity must start AdvertisementActivity with
 * launch 901 in its extras. That activity is built from the found intent and laid out; its picture
 * must have a size and the tv_buy label must not be shown.
 */
package com.bellavan.pinpianyi.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.AdvertisementActivity;
import com.bellavan.pinpianyi.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen fetches the launch ad: the served red packet reminder pops up on the home tab, and the next start
 * from the launcher shows the served launch ad (over the main screen): its picture fills the screen, with no goods
 * ad's 购买 on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchAdTest {

    @Test
    public void mainFetchesTheAdThatTheNextStartShows() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-launch-ad").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            // Agreement and the token S-1 are set before any activity is built, so both are in
            // place for MainActivity and for the later SplashActivity.
            GlobalUtils.setAgreeClause();
            TokenUtils.saveToken("S-1");
            Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();

            assertNotNull(backend.awaitRequest("/ppy-mall/app/launch", 5000));
            assertTrue(Views.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && Views.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新人红包") != null));
            Dialog redPacket = ShadowDialog.getLatestDialog();
            assertTrue(redPacket.isShowing());
            // Clears MainActivity's starts so the loop below sees only what the splash start
            // launches.
            shadowOf(app).clearNextStartedActivities();

            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent adIntent = null;
            // Drains every queued start and keeps the last one aimed at AdvertisementActivity;
            // starts of other screens are skipped.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (AdvertisementActivity.class.getName().equals(next.getComponent().getClassName())) {
                    adIntent = next;
                }
            }
            assertNotNull("the next start shows no launch ad", adIntent);
            // 901 must be the launch id of the bean carried as a Serializable extra under the key
            // AdLaunchListBean.
            assertEquals(901, ((AdLaunchListBean) adIntent.getSerializableExtra("AdLaunchListBean")).launchId);

            AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, adIntent).setup().get();
            View screen = ad.getWindow().getDecorView();
            // Sizes stay 0 until a layout pass has run, so the decor view is laid out before width
            // and height are read.
            Views.layout(screen);
            View picture = screen.findViewById(R.id.iv_full_screen_ad);
            assertTrue("the launch picture has no size", picture.getWidth() > 0 && picture.getHeight() > 0);
            assertFalse("a launch ad shows the goods ad's 购买", screen.findViewById(R.id.tv_buy).isShown());
        }
    }
}
