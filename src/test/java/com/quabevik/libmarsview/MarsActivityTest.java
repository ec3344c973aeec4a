/*
 * Robolectric tests for the library's entry points, each calling MarsConfig.init with the
 * application before MarsActivity is created. The first test goes through MarsActivity.launch,
 * takes the Intent the caller started and builds MarsActivity from that same Intent, so the URL
 * can only arrive through it; the second test builds the Intent itself with a "url" extra. Both
 * reach the platform WebView inside MarsView's MarsWebView and read what its Robolectric shadow
 * recorded.
 */
package com.quabevik.libmarsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.quabevik.libmarsview.event.LoginEvent;
import com.quabevik.libmarsview.webview.MarsWebView;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The caller's part (MarsConfig.init + MarsActivity.launch) opens a Mars page that loads the given URL. */
@RunWith(RobolectricTestRunner.class)
public class MarsActivityTest {

    @Test
    public void launchOpensMarsActivityThatLoadsTheUrl() {
        Application app = ApplicationProvider.getApplicationContext();
        MarsConfig.init(app, "device-1");
        String url = "http://127.0.0.1:9/mars/index.html";
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // launch only starts an Intent from the caller; MarsActivity exists only once it is built
        // from that Intent below.
        MarsActivity.launch(caller, url);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MarsActivity.class.getName(), started.getComponent().getClassName());

        MarsActivity activity = Robolectric.buildActivity(MarsActivity.class, started).setup().get();
        MarsWebView web = ((MarsView) activity.findViewById(R.id.mars_content)).getMarsCore();
        // Casting to the platform WebView lets its shadow report the loaded URL and evaluated
        // scripts.
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();
        assertEquals(url, shadowOf(inner).getLastLoadedUrl());
    }

    @Test
    public void loginPostedByTheHostIsWhatThePageIsToldOnItsLoginCall() {
        Application app = ApplicationProvider.getApplicationContext();
        MarsConfig.init(app, "device-1");
        // Posted as a sticky event before the activity is created, so a subscriber that registers
        // later still receives it.
        EventBus.getDefault().postSticky(new LoginEvent("u-7", "s-7", "app-1", "ch-1"));
        Intent page = new Intent(app, MarsActivity.class).putExtra("url", "http://127.0.0.1:9/mars/index.html");
        try {
            MarsActivity activity = Robolectric.buildActivity(MarsActivity.class, page).setup().get();
            android.webkit.WebView inner = (android.webkit.WebView)
                    ((MarsView) activity.findViewById(R.id.mars_content)).getMarsCore().getView();
            shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "mars://login");

            String answer = shadowOf(inner).getLastEvaluatedJavascript();
            // The answer embeds the JSON inside a quoted script string, so its quotes appear
            // escaped as \" in the evaluated text.
            assertTrue(answer, answer.contains("\\\"loggedIn\\\":true") && answer.contains("u-7"));
        } finally {
            // Replaces the login held by the shared MarsConfig instance so u-7 does not carry into
            // later tests.
            MarsConfig.getInstance().setLogin(new LoginEvent("", "", "", ""));
        }
    }
}
