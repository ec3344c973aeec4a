/*
 * Checks the input checks LoginPresenter makes for SMS-code login before any request. A
 * seven-digit phone and a two-digit code each produce a toast and nothing else. The recording view
 * adds a string for each callback that matters. A final short await shows that no smsLogin request
 * reached the server.
 */
package com.bellavan.pinpianyi.presenter.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login through LoginPresenter against the backend stand-in: a malformed phone or a short code is refused
 * before any request. (The logins themselves are Login2ActivityTest's and LoginPwdTest's, through the screens.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * Entries are callback markers or messages prefixed with "toast:" or "error:".
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    private final ILoginView view = new ILoginView() {
        public void getCheckNumOk() { seen.add("codeOk"); }
        public void loginSuccess() { seen.add("loginSuccess"); }
        public void toRegisterPage(Login loginBean) { seen.add("register"); }
        public void checkSmsCaptchaView(boolean isQuickLogin) { }
        public void againStartDownTime() { }
        public void updateTime(String curDownTime) { }
        public void toFillInStoresPage() { seen.add("fillStore"); }
        public void setAccountNoExistDialog() { seen.add("noAccount"); }
        public void toSetPwd() { seen.add("setPwd"); }
        public void switchCheckNumlogin() { seen.add("smsLogin"); }
        public void intentReviewFailPage() { seen.add("reviewFail"); }
        public void intentReviewPage() { seen.add("review"); }
        public void addStoresInfo() { }
        public void showDialog() { }
        public void hideDialog() { }
        public void error(String message) { seen.add("error:" + message); }
        public void toast(String message) { seen.add("toast:" + message); }
    };

    private LoginPresenter presenter(Activity activity) {
        return new LoginPresenter(activity, view);
    }

    @Test
    public void malformedPhoneOrShortCodeIsRefusedBeforeAnyRequest() throws Exception {
        // A real Activity from Robolectric is built because the presenter is given an Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-sms").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // A seven-digit phone with a four-digit code, then an eleven-digit phone with a
            // two-digit code: each call breaks exactly one check.
            presenter(activity).checkNumLogin("1380000", "1234");
            presenter(activity).checkNumLogin("13800000000", "12");

            // Exactly two entries shows that each call produced one toast and no other callback.
            assertEquals(2, seen.size());
            assertEquals("toast:请输入正确的手机号", seen.get(0));
            assertEquals("toast:请输入4位数的验证码", seen.get(1));
            // After a 300 ms wait, null means no smsLogin request was recorded.
            assertEquals(null, backend.awaitRequest("/ppy-mall/user/account/smsLogin", 300));
        }
    }
}
