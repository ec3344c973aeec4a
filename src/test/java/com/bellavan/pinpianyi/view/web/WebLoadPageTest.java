/*
 * Opens the user agreement from the login screen and builds the web screen from the recorded
 * intent. It then checks the layout on a fixed screen size: the back icon is gone, and the page
 * area and the web view inside it take the whole content height.
 */
package com.bellavan.pinpianyi.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An H5 page (the user agreement, as the login screen opens it) fills the screen below the title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebLoadPageTest {

    @Test
    public void agreementPageFillsTheScreenBelowItsTitle() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/start/fresh").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
            // The click's intent is read from the application shadow and must name
            // WebLoadActivity.
            login.findViewById(R.id.tv_user_rule).performClick();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebLoadActivity.class.getName(), page.getComponent().getClassName());

            WebLoadActivity web = Robolectric.buildActivity(WebLoadActivity.class, page).setup().get();
            // Idling the main looper runs the posted work, layout included, so the heights read
            // below are settled.
            shadowOf(Looper.getMainLooper()).idle();
            View content = web.findViewById(R.id.base_content);
            ViewGroup pageArea = web.findViewById(R.id.web_content);
            assertEquals(View.GONE, web.findViewById(R.id.rl_web_back_icon).getVisibility());
            // The qualifiers give a 720x1280 px screen (360x640 dp times xhdpi's factor of 2).
            // More than 1000 px therefore means the content spans most of the height rather than
            // wrapping a short page.
            assertTrue(content.getHeight() > 1000);
            assertEquals(content.getHeight(), pageArea.getHeight());
            // the page's WebView: its frame stays 0x0 under Robolectric (its provider sets it on a phone)
            assertEquals(content.getHeight(), pageArea.getChildAt(0).getMeasuredHeight());
        }
    }
}
