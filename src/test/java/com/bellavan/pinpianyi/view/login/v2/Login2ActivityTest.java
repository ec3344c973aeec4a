/*
 * Walks through SMS login on Login2Activity for two served scenarios, using the shared helper
 * smsLogin. The helper accepts the clause, ticks the rule box, enters a phone number and taps
 * login, which requests a code. After the code row appears it enters a code and taps login again.
 * It then waits for the next started screen and returns its intent. Each test checks the target
 * screen, and the first test also checks that the session token was stored in memory and in
 * preferences.
 */
package com.bellavan.pinpianyi.view.login.v2;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen as a user drives it: phone, tap login (asks for a code), the code, tap login again.
 * A shop that is set up goes to the main tabs with the session saved; a new shop (700101) goes to the
 * fill-store-data screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Login2ActivityTest {

    /**
     * Returns the intent of the first screen started after the second login tap. The backend is
     * closed before the intent is returned, so callers can only check local state.
     */
    private Intent smsLogin(String data) throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource(data).start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Sets the clause agreement before the activity is created, so it is already recorded
            // when the screen starts.
            GlobalUtils.setAgreeClause();
            Login2Activity activity = Robolectric.buildActivity(Login2Activity.class).setup().get();
            ((CheckBox) activity.findViewById(R.id.cb_rule)).setChecked(true);
            ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13900000000");
            // The first tap, with only a phone number entered, requests an SMS code.
            activity.findViewById(R.id.btn_login).performClick();

            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/sendRegisterSmsCode", 5000));
            View codeRow = activity.findViewById(R.id.ll_get_code);
            // The code row becomes visible once the code request has been answered.
            idleUntil(() -> codeRow.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, codeRow.getVisibility());
            ((EditText) activity.findViewById(R.id.et_input_code)).setText("1234");
            // The second tap, with the code now entered, sends the SMS login.
            activity.findViewById(R.id.btn_login).performClick();

            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/smsLogin", 5000));
            Intent[] started = new Intent[1];
            // The assignment inside the condition keeps the first non-null intent, since
            // getNextStartedActivity consumes what it returns.
            idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            Intent next = started[0];
            assertNotNull("no screen was started", next);
            return next;
        }
    }

    @Test
    public void smsLoginSavesTheSessionAndOpensTheMainTabs() throws Exception {
        Intent next = smsLogin("data/login-sms");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token is checked both through TokenUtils and in preferences under "token", so the
        // session survives outside this process.
        assertEquals("tok-t6-sms", TokenUtils.getToken());
        assertEquals("tok-t6-sms", PreferencesUtils.getString(ApplicationProvider.getApplicationContext(), "token"));
    }

    @Test
    public void newShopGoesToTheFillStoreDataScreen() throws Exception {
        // With this resource the login is routed to shop setup, and the phone number entered is
        // passed on as "phoneNum".
        Intent next = smsLogin("data/login-sms-new-shop");
        assertEquals(NewFillShopDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", next.getStringExtra("phoneNum"));
    }
}
