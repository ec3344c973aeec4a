/*
 * Enters a phone number and code on BindPhoneActivity and submits while the backend answers with a
 * refusal. It checks that the loading overlay shows during the request and hides afterwards, and
 * that the server's message appears as a toast.
 */
package com.bellavan.pinpianyi.view.bindphone;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone to a WeChat sign-in: a refused bind closes the loading overlay and shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void refusedBindClosesTheLoadingOverlay() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/bind-phone-refused").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
            ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000008");
            ((EditText) bind.findViewById(R.id.et_code)).setText("1234");
            bind.findViewById(R.id.commit).performClick();
            // Checked right after the click, before any response is handled, so the overlay must
            // be up while the request is in flight.
            assertEquals(View.VISIBLE, bind.findViewById(R.id.loading_root).getVisibility());
            // Waits up to 5000 ms for the bind request to reach the backend.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/weChatAndAccountBindBySmsCaptchaAndLogin", 5000));
            assertTrue(idleUntil(() -> bind.findViewById(R.id.loading_root).getVisibility() == View.GONE));
            // The toast text comes from the refusal served in data/bind-phone-refused.
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        }
    }
}
