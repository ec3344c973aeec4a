package com.ixrenix.jiyansdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrenix.jiyansdk.ui.LoginActivity;
import com.ixrenix.jiyansdk.ui.LoginActivityCallback;
import com.ixrenix.jiyansdk.utils.JiYanException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The one-tap screen, with the carrier gateway refusing, closes and reports the failure to the host. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @Test
    public void refusedCarrierGatewayEndsInTheHostsFailurePath() {
        final List<JiYanException> failures = new ArrayList<>();
        final List<String> tokens = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthHelper.startLoginActivity(host, null, new LoginActivityCallback() {
            @Override
            public void oneClickLoginCompletion(String token) {
                tokens.add(token);
            }

            @Override
            public void clickedCloseButton() {
            }

            @Override
            public void clickedSwitchAccountButton() {
            }

            @Override
            public void aExceptionOccurred(JiYanException exception) {
                failures.add(exception);
            }
        });
        // startLoginActivity starts LoginActivity from the host, and the screen is built from that
        // intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // The failure is reported through the main looper, so it is run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Reported exactly once, and no token is ever delivered.
        assertEquals(1, failures.size());
        assertTrue(tokens.isEmpty());
        assertEquals(InitState.FAILED, InitStateObserver.getState());
        // On failure the screen closes itself; the host is left to handle it.
        assertTrue(screen.isFinishing());
    }
}
