/*
 * Opens WebLoadActivity with a url and title, then hands a bridge message read from a classpath
 * JSON file straight to the BridgeWebView's JavaScript interface. It checks that the message
 * starts MainActivity. That intent is then used to build MainActivity, which must have the cart
 * tab as its current tab, show it, and check its bottom-bar radio button.
 */
package com.bellavan.pinpianyi.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** An H5 page asking for the "purchaseCar" module opens the main screen on its cart tab. */
@RunWith(RobolectricTestRunner.class)
public class MainCartFromH5Test {

    @Test
    public void purchaseCarModuleOpensTheCartTab() throws Exception {
        // The backend and the message stream share one try, so both are closed, in reverse order,
        // when it ends.
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-h5-cart").start();
             InputStream in = getClass().getClassLoader().getResourceAsStream("data/main-h5-cart/purchase_car_call.json")) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent page = new Intent().putExtra("url", "http://127.0.0.1:9/h5/activity.html").putExtra("title", "活动");
            WebLoadActivity web = Robolectric.buildActivity(WebLoadActivity.class, page).setup().get();
            FrameLayout content = web.findViewById(R.id.web_content);
            // The last child of web_content is taken as the BridgeWebView; the cast fails if any
            // other view comes after it.
            BridgeWebView view = (BridgeWebView) content.getChildAt(content.getChildCount() - 1);
            // Clears earlier starts so the next started activity can only come from the message
            // below.
            shadowOf(web).clearNextStartedActivities();

            ((BridgeWebView.JsReceiver) shadowOf(view).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
                    .send(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Idles the main looper so any work the message posted has run before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent main = shadowOf(web).getNextStartedActivity();
            assertNotNull(main);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

            // Building from the captured intent passes whatever extras the web screen put on it
            // into MainActivity.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            TabFragmentManager tabs = activity.getTabFragmentManager();
            // Both the manager's current tab and the radio button are checked, so a tab chosen
            // without its bottom-bar button, or the reverse, fails.
            assertEquals(TabFragmentManager.TAB_MARKET_PURCHASE, tabs.getCurrentTab());
            assertTrue(Views.idleUntil(() -> tabs.mTabFragments[TabFragmentManager.TAB_MARKET_PURCHASE].isVisible()));
            assertTrue(((RadioButton) activity.findViewById(R.id.tab_market_purchase_tv)).isChecked());
        }
    }
}
