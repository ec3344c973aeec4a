/*
 * Drives the app's launch activity by activity under Robolectric. Each test points the app at a
 * BackendStandIn built from a resource folder, builds SplashActivity, and then builds each
 * following activity by hand from the intent the previous one recorded, because Robolectric
 * records started activities instead of launching them. nextStarted is the shared step that takes
 * each recorded intent and checks its target. The first test begins with nothing saved and walks
 * through the terms, the guide and the login. The second saves the clause flag and a token first,
 * then checks the main tabs and the session header that reaches the backend.
 */
package com.bellavan.pinpianyi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.ClauseActivity;
import com.bellavan.pinpianyi.view.GuideActivity;
import com.bellavan.pinpianyi.view.SplashActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.MeFragment;
import com.bellavan.pinpianyi.view.home.SpellSortFragment;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start as a phone runs it: the launcher decides between the terms, the login and the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * The shadow of this same Application object holds every intent that any activity in the test
     * starts.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Fails with the expected class's simple name when nothing was started. Each call takes the
     * oldest recorded intent off the shadow's queue, so consecutive calls see the starts in the
     * order they happened.
     */
    private Intent nextStarted(Class<?> expected) {
        // Runs the tasks already queued on the main looper, so that a start posted there is
        // recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void freshInstallGoesThroughTermsAndGuideToLogin() throws Exception {
        // Try-with-resources closes the backend when the test ends, even when an assertion fails
        // part way through.
        try (BackendStandIn backend = BackendStandIn.forResource("data/start/fresh").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // setup() takes the splash screen through create, start and resume; its choice of
            // screen only shows up as the recorded intent.
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent clause = nextStarted(ClauseActivity.class);

            ClauseActivity terms = Robolectric.buildActivity(ClauseActivity.class, clause).setup().get();
            // Agreeing both stores the clause flag, which is checked two lines below, and starts
            // the guide.
            terms.findViewById(R.id.tv_agree).performClick();
            Intent guide = nextStarted(GuideActivity.class);
            assertTrue(GlobalUtils.isAgreeClause());

            GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
            ViewPager pager = guideActivity.findViewById(R.id.vp_guide);
            // Passing false jumps to page index 3 without a smooth scroll. Idling the looper
            // afterwards lets the pager attach the fragment for that page before the loop searches
            // for it.
            pager.setCurrentItem(3, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The pages are told apart by their "index" argument rather than by their position in
            // the fragment manager, and only page 3's indicator is clicked.
            for (Fragment page : guideActivity.getSupportFragmentManager().getFragments()) {
                if (page.getArguments().getInt("index") == 3) {
                    page.getView().findViewById(R.id.iv_indicator).performClick();
                }
            }
            Intent login = nextStarted(Login2Activity.class);
            // The login intent must carry jumpToPageType 1; the default 0 passed here would make
            // the check fail if the extra were missing.
            assertEquals(1, login.getIntExtra("jumpToPageType", 0));
        }
    }

    @Test
    public void aSavedSessionLandsOnTheMainTabs() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/start/loggedin").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The clause flag and the token are saved before the splash screen is built, which is
            // what makes it go straight to MainActivity.
            GlobalUtils.setAgreeClause();
            TokenUtils.saveToken("S-1");
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent main = nextStarted(MainActivity.class);

            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            // Waits up to a limit of 5000 for the home config request; a null result means it
            // never arrived.
            assertNotNull(backend.awaitRequest("/ppy-mall/app/home/summary/config", 5000));
            // The token saved above, "S-1", has to come back as the sessionId header of that
            // request.
            assertEquals("S-1", backend.lastRequest("/ppy-mall/app/home/summary/config").header("sessionId"));
            // Drains the main looper so the tab fragments are added before they are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getTabFragmentManager().mTabFragments[0] instanceof SpellSortFragment);
            assertTrue(activity.getTabFragmentManager().mTabFragments[0].isAdded());

            // Clicking the "me" radio button should switch the current tab to index 3, which holds
            // a visible MeFragment.
            RadioButton me = activity.findViewById(R.id.tab_user_tv);
            me.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, activity.getTabFragmentManager().getCurrentTab());
            assertTrue(activity.getTabFragmentManager().mTabFragments[3] instanceof MeFragment);
            assertTrue(activity.getTabFragmentManager().mTabFragments[3].isVisible());
        }
    }
}
