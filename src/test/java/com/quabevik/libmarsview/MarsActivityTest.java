package com.quabevik.libmarsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.quabevik.libmarsview.webview.MarsWebView;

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
        MarsActivity.launch(caller, url);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MarsActivity.class.getName(), started.getComponent().getClassName());

        MarsActivity activity = Robolectric.buildActivity(MarsActivity.class, started).setup().get();
        MarsWebView web = ((MarsView) activity.findViewById(R.id.mars_content)).getMarsCore();
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();
        assertEquals(url, shadowOf(inner).getLastLoadedUrl());
    }
}
