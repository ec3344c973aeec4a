package com.bellavan.pinpianyi.presenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login through LoginPresenter against the backend stand-in: SMS code and password logins save the
 * session token and the shop, then report success; status 700101 leads to the shop-data page; a
 * malformed phone or a short code is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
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

    private void awaitSeen(String what) throws InterruptedException {
        for (int i = 0; i < 100 && !seen.contains(what); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("expected " + what + " in " + seen, seen.contains(what));
    }

    @Test
    public void smsCodeLoginSavesTheSessionAndTheShop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-presenter").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            presenter(activity).checkNumLogin("13800000000", "1234");

            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/smsLogin", 5000));
            awaitSeen("loginSuccess");
            assertEquals("tok-sms-1", TokenUtils.getToken());
            assertEquals("2000", PreferencesUtils.getString(activity, "userStatusCode"));
            assertEquals("Corner Shop", PreferencesUtils.getString(activity, "shopName"));
        }
    }

    @Test
    public void passwordLoginSavesTheSession() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-presenter").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            presenter(activity).CheckPwdLogin("13800000000", "abc12345");

            BackendStandIn.Request login = backend.awaitRequest("/ppy-mall/user/account/login", 5000);
            assertNotNull(login);
            assertTrue(login.query.contains("account=13800000000"));
            awaitSeen("loginSuccess");
            assertEquals("tok-pwd-1", TokenUtils.getToken());
        }
    }

    @Test
    public void newShopStatusLeadsToShopData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-presenter-fill-store").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            presenter(activity).checkNumLogin("13800000000", "1234");

            awaitSeen("fillStore");
            assertEquals("tok-new-shop", TokenUtils.getToken());
        }
    }

    @Test
    public void malformedPhoneOrShortCodeIsRefusedBeforeAnyRequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (BackendStandIn backend = BackendStandIn.forResource("data/login-presenter").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            presenter(activity).checkNumLogin("1380000", "1234");
            presenter(activity).checkNumLogin("13800000000", "12");

            assertEquals(2, seen.size());
            assertEquals("toast:请输入正确的手机号", seen.get(0));
            assertEquals("toast:请输入4位数的验证码", seen.get(1));
            assertEquals(null, backend.awaitRequest("/ppy-mall/user/account/smsLogin", 300));
        }
    }
}
