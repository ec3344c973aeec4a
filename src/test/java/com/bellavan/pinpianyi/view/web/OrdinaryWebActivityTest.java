/*
 * Builds OrdinaryWebActivity with url and title extras and checks that its web view was asked to
 * load exactly that URL.
 */
package com.bellavan.pinpianyi.view.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bellavan.pinpianyi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** OrdinaryWebActivity shows the page of its "url" extra. */
@RunWith(RobolectricTestRunner.class)
public class OrdinaryWebActivityTest {

    @Test
    public void loadsTheGivenUrl() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:9/h5/rule.html").putExtra("title", "规则");
        OrdinaryWebActivity activity = Robolectric.buildActivity(OrdinaryWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web);
        // The shadow records the last URL passed to the web view, so no page needs to be fetched.
        assertEquals("http://127.0.0.1:9/h5/rule.html", shadowOf(web).getLastLoadedUrl());
    }
}
