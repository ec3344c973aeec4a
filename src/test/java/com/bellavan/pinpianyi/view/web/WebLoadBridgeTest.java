/*
 * Loads WebLoadActivity on an H5 page and plays the page's side of the JS bridge. setUp reads
 * canned bridge messages from bridge_calls.json, takes the BridgeWebView as the last child of the
 * web container and fetches its registered JsReceiver, so tests can send messages as the page
 * would. Effects are read from the shadow activity's started intents and from the shadow web
 * view's last evaluated script. setUp also consumes any activity start made during creation, so
 * later reads see only what a test triggers.
 */
package com.bellavan.pinpianyi.view.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A page in WebLoadActivity calls the app through the JS bridge; a hybridInteractionCall opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class WebLoadBridgeTest {
    private WebLoadActivity activity;
    private BridgeWebView web;
    /**
     * The receiver the web view exposes under BridgeWebView.JS_INTERFACE; calling send() on it
     * delivers a message as if the page had sent it.
     */
    private BridgeWebView.JsReceiver page;
    /**
     * Bridge messages keyed by name, loaded fresh before each test.
     */
    private JSONObject calls;

    @Before
    public void setUp() throws Exception {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("data/web-bridge/bridge_calls.json")) {
            calls = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:9/h5/activity.html").putExtra("title", "活动");
        activity = Robolectric.buildActivity(WebLoadActivity.class, intent).setup().get();
        FrameLayout content = activity.findViewById(R.id.web_content);
        // The bridge view is taken as the container's last child, which relies on it being added
        // after any other child.
        web = (BridgeWebView) content.getChildAt(content.getChildCount() - 1);
        page = (BridgeWebView.JsReceiver) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hybridCallOpensTheNamedScreen() throws Exception {
        page.send(calls.getJSONObject("openOrders").toString());
        // Idling lets the bridge handler, run on the main looper, act before the started intent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void sessionTokenGoesOnlyToTheAppsOwnPages() throws Exception {
        // Setting the pool URL to the loaded page's host marks that page as one of the app's own.
        HttpConsManager.getInstance().setPoolUrl("http://127.0.0.1:9"); // the app's H5 pages are on this host
        TokenUtils.saveToken("S-web", false);
        page.send(calls.getJSONObject("getToken").toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The token comes back inside the script evaluated for the page's callback.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("S-web"));

        web.loadUrl("https://h5.example/exchange-rule.html"); // a link on to a page of another host
        page.send(calls.getJSONObject("getToken").toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After moving to another host the callback cb_2 is still answered, but the token must be
        // missing from it.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("cb_2"));
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("S-web"));
    }

    @Test
    public void callWithBadJsonOpensNothing() throws Exception {
        // "badJson" is read as a raw string rather than an object, so the message sent is not
        // valid JSON.
        page.send(calls.getString("badJson"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // A malformed message must neither start a screen nor finish the page.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fileInputGetsThePictureChosenInTheAlbum() {
        // The read-storage permission is granted up front, so the chooser can go on to the album
        // picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri[][] chosen = new Uri[1][];
        // The chooser callback is a lambda that stores the URIs it is given; the file chooser
        // parameters are passed as null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The album's result URI must reach the callback as a one-element array.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));

        assertArrayEquals(new Uri[]{picture}, chosen[0]);
    }
}
