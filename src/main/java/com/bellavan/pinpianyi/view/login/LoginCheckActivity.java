/*
 * Drives the second login step, where the user enters an SMS check code for a phone number handed
 * over by the caller. The activity binds its views, forwards resend and submit taps to a
 * LoginPresenter, and serves as that presenter's view. The presenter calls back to run a countdown
 * on the resend label, show toasts or a loading dialog, and move on. On success the phone is saved
 * to preferences and MainActivity opens, while the review callbacks open RegistCheckActivity.
 * After each edit, the commit button is wired only while the code field holds four characters.
 */
package com.bellavan.pinpianyi.view.login;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.presenter.login.ILoginView;
import com.bellavan.pinpianyi.presenter.login.LoginPresenter;
import com.bellavan.pinpianyi.view.home.MainActivity;

public class LoginCheckActivity extends BaseActivity implements ILoginView, View.OnClickListener, TextWatcher {

    @BindView(R.id.et_login_phone_input)
    TextView etLoginPhoneInput;
    @BindView(R.id.tv_login_send_check)
    TextView tvLoginSendCheck;
    @BindView(R.id.et_login_check_num)
    EditText etLoginCheckNum;
    @BindView(R.id.iv_login_clear_check)
    ImageView ivLoginClearCheck;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in addOnListener with this activity as both context and view; both the resend and
     * the submit calls go through it.
     */
    private LoginPresenter presenter;
    /**
     * Raw number from the "phone" intent extra, used for every presenter request; it stays null
     * when the extra is absent, and null is then what the presenter receives.
     */
    private String phone;

    @Override
    protected void loadActivityLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_login_check);
        setShownTitle(R.string.login_check_text_title);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // Binding comes after setContentView so the views exist to be found; addOnListener and
        // processData then use the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        tvLoginSendCheck.setOnClickListener(this);
        etLoginCheckNum.addTextChangedListener(this);
        // The commit button starts wired, so a tap before any typing still submits; from the first
        // edit on, onTextChanged decides.
        btnCommit.setOnClickListener(this);
        EditTextClearUtils.editTextInputOnListener(ivLoginClearCheck, etLoginCheckNum);
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void processData() {
        phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            // The field shows the number as returned by StringUtil.phoneFade, while phone keeps
            // the raw value for requests.
            etLoginPhoneInput.setText(StringUtil.phoneFade(phone));
        }
    }

    @OnClick({R.id.iv_login_clear_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clear_check:
                EditTextClearUtils.clearAccountInfo(ivLoginClearCheck, etLoginCheckNum);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:  //登录
                // Trimmed so spaces around the code are not sent with it.
                String checkNumber = etLoginCheckNum.getText().toString().trim();
                /**
                 * 点击事件
                 */
                if (NoDoubleClick.noDoubleClick()) {
                    // Submits only when NoDoubleClick.noDoubleClick() returns true; rejected taps
                    // are dropped, not queued.
                    presenter.checkNumLogin(phone, checkNumber);
                }
                break;
            case R.id.tv_login_send_check://再次发送验证码
                // Resend has no NoDoubleClick guard; repeats are blocked once updateTime has
                // removed this label's listener.
                presenter.getCheckNum(phone, -1); //获取验证码
                break;
        }
    }

    @Override
    public void intentReviewPage() {
        // Both review callbacks open RegistCheckActivity without finishing this activity; that
        // screen works out what to show from its own request.
        startActivity(new Intent(this, RegistCheckActivity.class));
    }

    @Override
    public void intentReviewFailPage() {
        startActivity(new Intent(this, RegistCheckActivity.class));
    }

    @Override
    public void loginSuccess() {
        /**
         * 存储当前登录的账号
         */
        PreferencesUtils.putString(this, "userPhone", phone);
        ToastUtils.showShortToast("登录成功");
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
        // finish() drops this screen, so Back does not lead to the login step.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void setAccountNoExistDialog() {

    }

    @Override
    public void addStoresInfo() {

    }

    @Override
    public void checkSmsCaptchaView(boolean isSuccess) {

    }

    @Override
    public void toRegisterPage(Login loginObj) {
    }

    @Override
    public void toFillInStoresPage() {

    }

    @Override
    public void getCheckNumOk() {

    }

    @Override
    public void switchCheckNumlogin() {

    }

    @Override
    public void toSetPwd() {

    }

    @Override
    public void againStartDownTime() {
        // Restores the listener that updateTime removed and resets the label, which ends the
        // countdown state.
        tvLoginSendCheck.setOnClickListener(this);
        tvLoginSendCheck.setText(R.string.register_check_text);
    }

    @Override
    public void updateTime(String time) {
        // Each tick shows the remaining time plus a suffix string and detaches the listener, so
        // the label cannot send again until againStartDownTime runs.
        tvLoginSendCheck.setText(time + getResources().getString(R.string.register_check_time_right));
        tvLoginSendCheck.setOnClickListener(null);

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String str) {
        ToastUtils.showShortToast(str);
    }

    @Override
    public void toast(String str) {
        ToastUtils.showShortToast(str);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isSame is true for empty or all-whitespace text, while the length test uses the
        // untrimmed text. For example, "1234" has length 4 and is not blank, so the button is
        // wired and styled as active. "123", or four spaces, falls to the else branch, which
        // removes the listener and grays the button.
        boolean isSame = "".equalsIgnoreCase(s.toString().trim());
        if (!isSame && s.length() == 4) {
            btnCommit.setOnClickListener(this);
            btnCommit.setBackgroundResource(R.drawable.selector_login_button_commit);
        } else {
            btnCommit.setOnClickListener(null);
            btnCommit.setBackgroundResource(R.drawable.shape_btn_gray);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
