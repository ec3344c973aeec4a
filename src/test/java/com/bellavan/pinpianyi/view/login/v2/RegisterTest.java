/*
 * Tests the store registration screens one at a time against a local backend whose answers come
 * from a data folder. Each screen is built from the intent the previous screen started, so the
 * extras carry across. The first test switches the backend's folder partway through, so the same
 * code view first gets a wrong-code answer and then a registration answer. The private helpers
 * poll the main looper for started screens, toasts and requests that the app issues from
 * callbacks, and then assert. They fail with a message when polling gives up. TokenUtils is read
 * after each step to check which answer's token was saved.
 */
package com.bellavan.pinpianyi.view.login.v2;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.FillInStoresActivity;
import com.bellavan.pinpianyi.view.login.RegistCheckActivity;
import com.bellavan.pinpianyi.view.login.facefverify.StoreVerifyActivity;
import com.bellavan.pinpianyi.view.login.v2.NewFillShopDataActivity;
import com.bellavan.pinpianyi.view.login.v2.SendCodeActivity;
import com.bellavan.pinpianyi.view.login.v2.SetLoginPwdActivity;
import com.bellavan.pinpianyi.view.login.v2.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Registering a store through its first steps: the phone (UserRegisterActivity), the SMS code (SendCodeActivity:
 * a code the server calls wrong is cleared with its message; for a phone with no account the code registers it),
 * the login password (SetLoginPwdActivity), then the shop data screen; and the review status screen, whose
 * refusal offers to fill in and resubmit the store data; store verification refuses an invalid ID card number.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Idles until a started intent appears. The assignment inside the lambda captures it, because
     * getNextStartedActivity removes each intent once it has been returned.
     */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent next = started[0];
        // idleUntil can give up without throwing, so a missing start is reported here.
        assertNotNull("no screen was started", next);
        return next;
    }

    /** Waits for a request that the app sends from a main-looper callback. */
    private static BackendStandIn.Request awaitRequest(BackendStandIn backend, String path) throws InterruptedException {
        // lastRequest does not wait, so the looper is idled until the callback has sent the
        // request.
        idleUntil(() -> backend.lastRequest(path) != null);
        assertNotNull("no request to " + path, backend.lastRequest(path));
        return backend.lastRequest(path);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls until the latest toast equals the text, then asserts so that a timeout fails
        // showing both strings.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static File data(String folder) throws Exception {
        // Resolves a test-classpath folder to a File, used to switch the backend's answers partway
        // through a test.
        return new File(RegisterTest.class.getClassLoader().getResource(folder).toURI());
    }

    @Test
    public void phoneCodeAndPasswordLeadToTheShopDataScreen() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/register-wrong-code").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent start = new Intent(ApplicationProvider.getApplicationContext(), UserRegisterActivity.class)
                    .putExtra("phone", "");
            UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, start).setup().get();
            ((EditText) register.findViewById(R.id.et_phone_num)).setText("13900000009");
            register.findViewById(R.id.btn_next).performClick();
            Intent code = shadowOf(register).getNextStartedActivity();
            assertEquals(SendCodeActivity.class.getName(), code.getComponent().getClassName());
            // The code screen must be opened in register mode. The default of 0 makes a missing
            // extra fail the assertion.
            assertEquals(SendCodeActivity.USER_REGISTER, code.getIntExtra("sendCodeType", 0));

            SendCodeActivity sendCode = Robolectric.buildActivity(SendCodeActivity.class, code).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/sendRegisterSmsCode", 5000));
            awaitToast("获取验证码成功");
            ViewGroup boxes = sendCode.findViewById(R.id.vfc_code);
            ((EditText) boxes.getChildAt(0)).setText("1111");
            assertNotNull(backend.awaitRequest("/ppy-mall/user/account/smsLogin", 5000));
            awaitToast("验证码错误");
            // After the wrong-code answer the box is emptied so a new code can be typed.
            assertEquals("", ((EditText) boxes.getChildAt(0)).getText().toString());

            // From here the backend answers from data/register, so the next code goes through as a
            // registration.
            backend.setFolder(data("data/register"));
            ((EditText) boxes.getChildAt(0)).setText("1234");
            // The register request is sent from a callback, so the polling helper is used instead
            // of the backend's own wait.
            BackendStandIn.Request registered = awaitRequest(backend, "/ppy-mall/user/account/register");
            assertTrue(registered.body, registered.body.contains("13900000009") && registered.body.contains("1234"));
            Intent pwd = awaitNext(sendCode);
            assertEquals(SetLoginPwdActivity.class.getName(), pwd.getComponent().getClassName());
            // The token saved by registration must be the one from the register answer.
            assertEquals("tok-reg", TokenUtils.getToken());

            SetLoginPwdActivity setPwd = Robolectric.buildActivity(SetLoginPwdActivity.class, pwd).setup().get();
            ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("abc12345");
            setPwd.findViewById(R.id.btn_next).performClick();
            BackendStandIn.Request reset = backend.awaitRequest("/ppy-mall/user/account/resetPassword", 5000);
            assertTrue(reset.body, reset.body.contains("abc12345"));
            Intent shopData = awaitNext(setPwd);
            assertEquals(NewFillShopDataActivity.class.getName(), shopData.getComponent().getClassName());
            assertEquals("13900000009", shopData.getStringExtra("phoneNum"));
            // The password step replaces the token with the one from its own answer.
            assertEquals("tok-pwd-set", TokenUtils.getToken());
        }
    }

    @Test
    public void aRefusedReviewOffersToResubmit() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/register-review-fail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The token is saved before the screen is built, because the screen's first request
            // and its resubmit intent both depend on it.
            TokenUtils.saveToken("tok-review", false);
            RegistCheckActivity check = Robolectric.buildActivity(RegistCheckActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user", 5000));
            TextView status = check.findViewById(R.id.tv_check);
            // The status text is set after the /ppy-mall/user answer is handled.
            idleUntil(() -> "很遗憾,您的审核资料未通过".contentEquals(status.getText()));
            assertEquals("很遗憾,您的审核资料未通过", status.getText().toString());
            assertEquals(View.VISIBLE, check.findViewById(R.id.ll_check_fail).getVisibility());

            check.findViewById(R.id.btn_confirm).performClick();
            Intent again = shadowOf(check).getNextStartedActivity();
            assertEquals(FillInStoresActivity.class.getName(), again.getComponent().getClassName());
            assertEquals("tok-review", again.getStringExtra("token"));
            // The return extra is set to true on the resubmit intent.
            assertTrue(again.getBooleanExtra("return", false));
        }
    }

    @Test
    public void storeFormSendsThePickedTypeAndRegion() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/fill-in-stores").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Grants location so the form does not stop to ask for it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FillInStoresActivity.class)
                    .putExtra("userPhone", "13900000009"); // as RegisterActivity opens it
            FillInStoresActivity form = Robolectric.buildActivity(FillInStoresActivity.class, intent).setup().get();
            RecyclerView types = form.findViewById(R.id.recycle_type);
            // Waits until the type list holds exactly the one served shop type.
            assertTrue(idleUntil(() -> types.getAdapter().getItemCount() == 1));
            // Layout creates the view holder that findViewHolderForAdapterPosition returns.
            Views.layout(types);
            types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_type).performClick();

            form.findViewById(R.id.rl_fill_in_stores_zones).performClick();
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            // button1 is the dialog's positive button; it accepts the region the picker shows.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            assertEquals("天津市  南开区  长虹街道", ((TextView) form.findViewById(R.id.tv_fill_in_city)).getText().toString());
            ((EditText) form.findViewById(R.id.et_stores_up_name)).setText("I8 Store");
            ((EditText) form.findViewById(R.id.et_stores_up_contact)).setText("Li");
            ((EditText) form.findViewById(R.id.et_stores_up_detail_addr)).setText("Nankai Road 18");
            form.findViewById(R.id.btn_commit).performClick();
            // Views.sent returns the request to /ppy-mall/user.
            BackendStandIn.Request sent = Views.sent(backend, "/ppy-mall/user");
            assertEquals("POST", sent.method);
            // The one picked type must be sent as shopType "1".
            assertTrue(sent.body, sent.body.contains("\"shopType\":\"1\""));
            // The city, zone and street codes and the street name from the accepted region must
            // all appear in the body.
            assertTrue(sent.body, sent.body.contains("\"geoCityCode\":\"120000\"") && sent.body.contains("\"zoneCode\":\"120104\"")
                    && sent.body.contains("\"streetCode\":\"120104001\"") && sent.body.contains("\"streetName\":\"长虹街道\""));
        }
    }

    @Test
    public void storeVerificationRefusesAnInvalidIdCardNumber() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/store-verify").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StoreVerifyActivity.class)
                    .putExtra("companyName", "I8 Trading").putExtra("societyCode", "91330000X")
                    .putExtra("companyUserName", "Li");
            StoreVerifyActivity verify = Robolectric.buildActivity(StoreVerifyActivity.class, intent).setup().get();
            ((EditText) verify.findViewById(R.id.et_name)).setText("Li");
            ((EditText) verify.findViewById(R.id.et_code)).setText("123456789012345678");
            verify.findViewById(R.id.tv_save_verify).performClick();
            // Idles so that the click's effects, including the toast, have run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请输入有效身份证号", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastRequest("/ppy-mall/user/check/idCard"));
            // No request is sent to either endpoint, so the number is rejected on the device.
            assertNull(backend.lastRequest("/ppy-mall/user/certification/realName"));
        }
    }
}
