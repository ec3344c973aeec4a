/*
 * Starts at the home screen, waits for the served hot word to fill the search box, taps 搜索, and
 * follows the started intent into the search screen. There a search with no matches leads the
 * screen to request and show the guess-you-like goods. The test checks that the guess list is both
 * shown and laid out with a real height.
 */
package com.bellavan.pinpianyi.view.search;

import static com.bellavan.pinpianyi.run.Views.findText;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home search box's "搜索" searches the shown hot word; when nothing matches, the search screen shows the
 * guess-you-like goods in place of results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Search2ActivityNoResultTest {

    @Test
    public void aSearchWithNoResultsShowsTheGuessedGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/search-no-result").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Saved before MainActivity is built, so the value is already stored when the home
            // screen starts.
            SPUtils.getInstance().put("first_privacy_update", 1);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView hint = main.findViewById(R.id.tv_search_title);
            assertTrue(idleUntil(() -> "榴莲糖".contentEquals(hint.getText())));
            main.findViewById(R.id.tv_search).performClick();
            // The search screen is started through the application context, so its intent is
            // recorded on the application's shadow, not on main's.
            Application app = ApplicationProvider.getApplicationContext();
            Intent search = shadowOf(app).getNextStartedActivity();
            assertEquals(Search2Activity.class.getName(), search.getComponent().getClassName());

            Search2Activity screen = Robolectric.buildActivity(Search2Activity.class, search).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/guess", 5000));
            View guesses = screen.findViewById(R.id.refresh_like);
            // findText looks under guesses for a view with that text; the guess request can be
            // recorded before the list is bound, hence the wait.
            assertTrue(idleUntil(() -> findText(guesses, "牛奶糖 500g") != null));
            // The plain goods search was sent too, with a goodsName parameter; the guess list is
            // what stands in for its empty result.
            assertTrue(backend.lastRequest("/ppy-mall/search/goods").query.contains("goodsName="));
            assertTrue(guesses.isShown());
            // The failure message carries the measured height. The @Config screen (360 by 640 dp
            // at xhdpi, 720 by 1280 px) gives layout real room, so a zero height means the list
            // collapsed.
            assertTrue("guess list height " + guesses.getHeight(), guesses.getHeight() > 0);
        }
    }
}
