/*
 * Walks the contract signing screens one activity at a time. Each click's started intent is taken
 * from Robolectric and used to build the next screen, so extras such as the contract state bean
 * and ruleId 12 carry the flow. The first test runs from the rules page to the code-sending
 * screen. The second starts at the name screen with the values earlier screens leave in
 * preferences, draws a stroke, and checks the upload and then the submit. The third needs no
 * backend and builds the result page from a rejected state bean.
 */
package com.bellavan.pinpianyi.view.sign;

import static com.bellavan.pinpianyi.run.Views.route;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.login.v2.SendCodeActivity;
import com.bellavan.pinpianyi.view.sign.SignActivity;
import com.bellavan.pinpianyi.view.sign.SignGradeActivity;
import com.bellavan.pinpianyi.view.sign.SignNameActivity;
import com.bellavan.pinpianyi.view.sign.SignPhoneActivity;
import com.bellavan.pinpianyi.view.sign.SignResultActivity;
import com.bellavan.pinpianyi.view.sign.SignTempActivity;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.run.Views;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing the incentive contract: rules, grade, contract template and start date, phone check, hand-written
 * name and the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignContractTest {

    @Test
    public void rulesGradeAndTemplateLeadToThePhoneCheck() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/sign-contract").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // route turns the native link into an intent for the rules screen. The contract state
            // is requested first, and the web view is then expected to load the rules page URL.
            Intent rules = route("native://ppy/consignment/rule");
            assertEquals(SignActivity.class.getName(), rules.getComponent().getClassName());
            SignActivity sign = Robolectric.buildActivity(SignActivity.class, rules).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/contract/stateDetail", 5000));
            WebView rulesPage = sign.findViewById(R.id.web_info);
            assertTrue(idleUntil(() -> "http://127.0.0.1:9/rules.html".equals(shadowOf(rulesPage).getLastLoadedUrl())));

            sign.findViewById(R.id.tv_sign).performClick();
            Intent gradeIntent = shadowOf(sign).getNextStartedActivity();
            // The grade screen gets the state bean as a parcelable extra, and its two rules become
            // the two offered grades.
            ContractStateDetailBean bean = gradeIntent.getParcelableExtra("contractStateDetail");
            assertEquals(2, bean.ruleList.size());
            SignGradeActivity grade = Robolectric.buildActivity(SignGradeActivity.class, gradeIntent).setup().get();
            RecyclerView list = grade.findViewById(R.id.rv_list);
            // opened without a current grade (ruleId 0): both grades are offered
            assertEquals(2, list.getAdapter().getItemCount());
            // Pressing next with no grade picked only shows a toast. The list is then laid out so
            // its second row exists to be clicked, and that row carries ruleId 12.
            grade.findViewById(R.id.tv_next).performClick();
            assertEquals("请选择签约等级", ShadowToast.getTextOfLatestToast());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(1).performClick();
            grade.findViewById(R.id.tv_next).performClick();
            Intent tempIntent = shadowOf(grade).getNextStartedActivity();
            assertEquals(SignTempActivity.class.getName(), tempIntent.getComponent().getClassName());
            assertEquals(12, tempIntent.getIntExtra("ruleId", 0));

            // the template PDF's download service (FileDownloader's, another process) can't be bound on this JVM
            Application app = ApplicationProvider.getApplicationContext();
            // declareComponentUnbindable makes binding to that service fail. It is declared before
            // the template screen is built, so it is in force from the start.
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
            SignTempActivity temp = Robolectric.buildActivity(SignTempActivity.class, tempIntent).setup().get();
            // The template screen fetches the contract rule for the picked grade, and the request
            // body must carry ruleId 12.
            assertTrue(backend.awaitRequest("/ppy-mall/user/contract/fillContractRule", 5000).body.contains("\"ruleId\":12"));
            assertEquals("签名", ((TextView) temp.findViewById(R.id.tv_next)).getText().toString());
            // Pressing the sign button before a start date is picked only shows a toast.
            temp.findViewById(R.id.tv_next).performClick();
            assertEquals("请选择服务期限开始时间", ShadowToast.getTextOfLatestToast());
            temp.findViewById(R.id.ll_set_time).performClick();
            // android.R.id.button1 is the dialog's positive button, which accepts the date the
            // dialog opened with.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            String picked = ((TextView) temp.findViewById(R.id.tv_sel_time)).getText().toString();
            // Month and day may each have one or two digits, so the check does not demand zero
            // padding.
            assertTrue(picked, picked.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
            temp.findViewById(R.id.tv_next).performClick();
            Intent phoneIntent = shadowOf(temp).getNextStartedActivity();
            assertEquals(SignPhoneActivity.class.getName(), phoneIntent.getComponent().getClassName());
            // The template screen leaves the start date and the grade in preferences under
            // signTime and selRuledId, the same keys the second test sets before the name screen
            // submits.
            assertEquals(picked, PreferencesUtils.getString(temp, "signTime"));
            assertEquals(12, PreferencesUtils.getInt(temp, "selRuledId", 0));

            // The phone number is stored before the phone screen is built, because the screen
            // shows it once created, as the next assertion checks.
            PreferencesUtils.putString(temp, "userPhone", "13800001111");
            SignPhoneActivity phone = Robolectric.buildActivity(SignPhoneActivity.class, phoneIntent).setup().get();
            assertEquals("13800001111", ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());
            phone.findViewById(R.id.tv_next).performClick();
            Intent code = shadowOf(phone).getNextStartedActivity();
            assertEquals(SendCodeActivity.class.getName(), code.getComponent().getClassName());
            assertEquals("13800001111", code.getStringExtra("phoneNum"));
            // The code screen receives the phone number and SIGN_PHONE_SEND as its send type.
            assertEquals(SendCodeActivity.SIGN_PHONE_SEND, code.getIntExtra("sendCodeType", 0));
        }
    }

    @Test
    public void signedNameIsUploadedAndTheContractSubmitted() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/sign-contract").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            SignNameActivity name = Robolectric.buildActivity(SignNameActivity.class).setup().get();
            // These preferences are written after setup, yet they appear in the submitted body, so
            // the name screen reads them when committing, not when it is created.
            PreferencesUtils.putString(name, "signTime", "2026-12-20");
            PreferencesUtils.putInt(name, "selRuledId", 12);
            PreferencesUtils.putString(name, "shopName", "一号便利店");

            name.findViewById(R.id.tv_commit).performClick();
            assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
            assertTrue(backend.requests("/ppy-mall/user/photo").isEmpty());

            // The drawing board is the first child of fl_sign. A down, move and up sequence from
            // (10,10) to (60,40), 20 ms apart, draws one stroke so the board is no longer empty.
            View board = ((ViewGroup) name.findViewById(R.id.fl_sign)).getChildAt(0);
            long t = SystemClock.uptimeMillis();
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 40, 0));
            name.findViewById(R.id.tv_commit).performClick();

            // The drawn name is uploaded first as base64 data. The contract submit then carries an
            // image URL as signNameImage, together with ruleId 12 and the start date from
            // preferences.
            assertTrue(backend.awaitRequest("/ppy-mall/user/photo", 5000).body.contains("fileBase64Data"));
            BackendStandIn.Request submit = Views.sent(backend, "/ppy-mall/user/contract/fillContractSign");
            assertNotNull(submit);
            assertTrue(submit.body, submit.body.contains("\"signNameImage\":\"http://127.0.0.1:9/sign-name.png\""));
            assertTrue(submit.body, submit.body.contains("\"ruleId\":12") && submit.body.contains("\"effectiveStartTime\":\"2026-12-20\""));
            // The name screen finishes after the submit and starts the result screen. That screen
            // is built from the recorded intent and shows the under-review state.
            assertTrue(idleUntil(() -> name.isFinishing()));
            Intent result = shadowOf(name).getNextStartedActivity();
            SignResultActivity page = Robolectric.buildActivity(SignResultActivity.class, result).setup().get();
            assertEquals("签约审核中", ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
        }
    }

    @Test
    public void rejectedContractShowsTheReasonAndSignsAgain() {
        // Built directly from a bean with state 3 and a reason, so no backend is needed; the
        // reason is shown with its prefix.
        ContractStateDetailBean bean = new ContractStateDetailBean();
        bean.signContractState = 3;
        bean.contractRejectReason = "门店信息不符";
        Intent intent = new Intent().putExtra("contractStateDetail", bean);
        SignResultActivity page = Robolectric.buildActivity(SignResultActivity.class, intent).setup().get();
        assertEquals("签约未通过", ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("原因：门店信息不符", ((TextView) page.findViewById(R.id.tv_reason)).getText().toString());
        // Signing again opens the grade screen and finishes the result page.
        page.findViewById(R.id.tv_next).performClick();
        assertEquals(SignGradeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
