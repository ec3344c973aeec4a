/*
 * Checks the password login screen and its forgotten-password screen under Robolectric, with a
 * BackendStandIn started from data/login-pwd. Refusals are checked in two ways: by the latest
 * toast, and by the absence of any recorded request to the endpoint. This proves the check happens
 * on the screen, before any call. A successful login is checked by the activity it starts and by
 * what it stored through TokenUtils and PreferencesUtils.
 */
package com.bellavan.pinpianyi.view.login.v2;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.login.v2.LoginPwdActivity;
import com.bellavan.pinpianyi.view.login.v2.RetrievePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The password login screen (opened from the login screen's "密码登录" entry): an empty phone is refused on the
 * spot; phone + password log in, save the session and open the main tabs; "forgot password" opens the retrieve
 * screen, which refuses two passwords that differ.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdTest {

    /**
     * Both tests open the screen the same way. Only the phone extra changes, either empty or a
     * number, and isHuaWeiRegister is always false here.
     */
    private static LoginPwdActivity open(String phone) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginPwdActivity.class)
                .putExtra("phone", phone).putExtra("isHuaWeiRegister", false);
        return Robolectric.buildActivity(LoginPwdActivity.class, intent).setup().get();
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensTheMainTabs() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-pwd").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The phone starts empty, so the first tap must be refused on the spot.
            LoginPwdActivity activity = open("");
            ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc12345");
            activity.findViewById(R.id.btn_login).performClick();
            // The main looper is run so that the toast is shown before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("手机号码不正确,请检查", ShadowToast.getTextOfLatestToast());
            // No login request is recorded, so the empty phone was refused before any network
            // call.
            assertNull(backend.lastRequest("/ppy-mall/user/account/login"));

            ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13900000008");
            activity.findViewById(R.id.btn_login).performClick();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/login", 5000));
            // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
            // removes each intent it returns, so the intent cannot be fetched a second time after
            // the wait.
            Intent[] started = new Intent[1];
            idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            Intent next = started[0];
            assertNotNull("no screen was started", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The token and the shop name come from the login answer in data/login-pwd. The stored
            // phone is the number typed above.
            assertEquals("tok-pwd", TokenUtils.getToken());
            assertEquals("I8 Shop", PreferencesUtils.getString(activity, "shopName"));
            assertEquals("13900000008", PreferencesUtils.getString(activity, "userPhone"));
        }
    }

    @Test
    public void forgotPasswordRefusesPasswordsThatDiffer() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-pwd").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            LoginPwdActivity login = open("13900000008");
            login.findViewById(R.id.tv_forget_pwd).performClick();
            // The retrieve screen is started right in the click, so no wait is needed before
            // reading the started intent.
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(RetrievePwdActivity.class.getName(), next.getComponent().getClassName());

            // The retrieve screen is built from the very intent the login screen started, so the
            // phone it shows is the one handed over.
            RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class, next).setup().get();
            assertEquals("13900000008", ((EditText) retrieve.findViewById(R.id.et_input_phone)).getText().toString());
            ((EditText) retrieve.findViewById(R.id.et_input_code)).setText("1234");
            ((EditText) retrieve.findViewById(R.id.et_pwd)).setText("abc12345");
            ((EditText) retrieve.findViewById(R.id.et_pwd_again)).setText("abc12346");
            retrieve.findViewById(R.id.btn_commit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The two passwords differ only in their last character, and that is enough for the
            // refusal.
            assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastRequest("/ppy-mall/user/account/resetPassword"));
        }
    }
}
