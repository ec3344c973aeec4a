package com.bellavan.pinpianyi.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Log out from settings: confirm in the pop-up, the session is cleared and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/settings").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TokenUtils.saveToken("tok-t6-old");
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

            activity.findViewById(R.id.btn_setting_quit_login).performClick();
            PopupWindow confirm = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            assertNotNull(confirm);
            confirm.getContentView().findViewById(R.id.tv_agree).performClick();

            assertNull(TokenUtils.getToken());
            assertNull(PreferencesUtils.getString(activity, "token"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        }
    }
}
