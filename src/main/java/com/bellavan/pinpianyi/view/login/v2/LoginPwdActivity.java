/*
 * Checks a phone number and password locally, then hands them to the login presenter, which
 * answers through the ILoginView callbacks implemented here. Most callbacks read the phone field
 * again instead of a stored copy, so whatever the field holds at that moment is forwarded to the
 * next screen. The phone extra pre-fills the field, and a boolean extra hides the register link.
 * The presenter is created in processData and its timer is cleared in onDestroy. The SMS-code,
 * countdown and store-info callbacks have empty bodies on this screen.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.presenter.login.ILoginView;
import com.bellavan.pinpianyi.presenter.login.LoginPresenter;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.login.LoginCheckActivity;

/**
 * Password login (the "密码登录" entry of Login2Activity): phone + password go through
 * LoginPresenter.CheckPwdLogin; the presenter's answers lead to the main page, the register page,
 * the shop-data page or the set-password flow, as on the code login screen.
 */
public class LoginPwdActivity extends BaseActivity implements ILoginView {
    EditText et_input_phone;
    EditText et_pwd;
    TextView btn_login;
    TextView tv_forget_pwd;
    TextView tv_user_register;

    LoginPresenter mLoginPresenter;
    /**
     * Read from the intent in processData; when true, the register link is hidden.
     */
    boolean isHuaWeiRegister;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_login_pwd);
        setTitleBarIsShow(false);
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        et_input_phone = findViewById(R.id.et_input_phone);
        et_pwd = findViewById(R.id.et_pwd);
        btn_login = findViewById(R.id.btn_login);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        tv_user_register = findViewById(R.id.tv_user_register);
    }

    @Override
    protected void addOnListener() {
        btn_login.setOnClickListener(v -> loginOp());
        tv_forget_pwd.setOnClickListener(v -> {
            Intent intent = new Intent(this, RetrievePwdActivity.class);
            // The forgot-password screen receives the trimmed phone under the key phoneNum, while
            // the register screen below uses phone; an empty field is passed on as an empty
            // string.
            intent.putExtra("phoneNum", et_input_phone.getText().toString().trim());
            startActivity(intent);
        });
        tv_user_register.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserRegisterActivity.class);
            intent.putExtra("phone", et_input_phone.getText().toString().trim());
            startActivity(intent);
        });
    }

    @Override
    protected void processData() {
        String phone = getIntent().getStringExtra("phone");
        isHuaWeiRegister = getIntent().getBooleanExtra("isHuaWeiRegister", false);
        tv_user_register.setVisibility(isHuaWeiRegister ? View.GONE : View.VISIBLE);
        // A missing or empty extra leaves whatever text the layout gave the field.
        if (!TextUtils.isEmpty(phone)) {
            et_input_phone.setText(phone);
        }
        mLoginPresenter = new LoginPresenter(this, this);
    }

    private void loginOp() {
        String phone = et_input_phone.getText().toString().trim();
        // The phone must pass RegexUtils.checkPhone before the password is looked at, so a bad
        // number and a blank password together report only the phone error.
        if (!RegexUtils.checkPhone(phone)) {
            toast("手机号码不正确,请检查");
            return;
        }
        // The emptiness check trims the password, but the untrimmed text is what is sent. A
        // password with surrounding spaces keeps them, and one made only of spaces is rejected
        // here.
        if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
            toast("请输入密码");
            return;
        }
        mLoginPresenter.CheckPwdLogin(phone, et_pwd.getText().toString());
    }

    private void jumpToMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, including the
        // login screens, so back from the main page does not return here; finish() ends this one
        // as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginSuccess() {
        // The trimmed phone is stored under userPhone only on success, not for the review outcomes
        // below.
        PreferencesUtils.putString(this, "userPhone", et_input_phone.getText().toString().trim());
        ToastUtils.showShortToast("登录成功");
        jumpToMainPage();
    }

    @Override
    public void toRegisterPage(Login loginBean) {
        // The loading dialog is closed here because this screen stays in the back stack after the
        // register page opens.
        hideDialog();
        Intent intent = new Intent(this, UserRegisterActivity.class);
        // Prefers the phone from the presenter's Login bean. A null bean or an empty phone falls
        // back to the trimmed field text.
        intent.putExtra("enterPhone", loginBean != null && !TextUtils.isEmpty(loginBean.phone)
                ? loginBean.phone : et_input_phone.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void toFillInStoresPage() {
        NewFillShopDataActivity.startActivity(this, et_input_phone.getText().toString().trim());
    }

    @Override
    public void toSetPwd() {
        Intent intent = new Intent(this, SendCodeActivity.class);
        intent.putExtra("phoneNum", et_input_phone.getText().toString().trim());
        intent.putExtra("sendCodeType", SendCodeActivity.USER_SET_PWD);
        startActivity(intent);
    }

    @Override
    public void switchCheckNumlogin() {
        Intent intent = new Intent(this, LoginCheckActivity.class);
        intent.putExtra("phone", et_input_phone.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void intentReviewFailPage() {
        // Both review outcomes lead to the main page like a success, but without storing the phone
        // or showing the success toast.
        jumpToMainPage();
    }

    @Override
    public void intentReviewPage() {
        jumpToMainPage();
    }

    @Override
    public void getCheckNumOk() {
    }

    @Override
    public void checkSmsCaptchaView(boolean isQuickLogin) {
    }

    @Override
    public void againStartDownTime() {
    }

    @Override
    public void updateTime(String curDownTime) {
    }

    @Override
    public void setAccountNoExistDialog() {
    }

    @Override
    public void addStoresInfo() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before processData created the presenter.
        if (mLoginPresenter != null) mLoginPresenter.clearTimer();
    }
}
