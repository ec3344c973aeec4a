/*
 * Both entry paths end in the same commit. When the code row is visible, the code is taken from
 * the typed field; otherwise it comes from the intent. The presenter answers on the IRegisterView
 * callbacks, and its countdown drives the get-code button until onDestroy stops it.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.login.IRegisterView;
import com.bellavan.pinpianyi.presenter.login.RegisterPresenter;

/**
 * Forgotten password ("找回密码"). From the login screen the phone gets a reset code here
 * (RegisterPresenter.getResetPwdCheckNum); from SendCodeActivity (enterType 1) the code is already
 * checked and comes in the intent. The new password is typed twice and committed with
 * RegisterPresenter.getResetPwdCommit, whose success saves the token and opens the main page.
 */
public class RetrievePwdActivity extends BaseActivity implements IRegisterView {
    EditText et_input_phone;
    LinearLayout ll_code;
    EditText et_input_code;
    TextView tv_get_code;
    EditText et_pwd;
    EditText et_pwd_again;
    TextView btn_commit;

    RegisterPresenter mRegisterPresenter;
    String verificationCode;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_retrieve_pwd);
        String title = getIntent().getStringExtra("title");
        // A caller may pass its own title; with none, or an empty one, the default title is shown.
        setShownTitle(TextUtils.isEmpty(title) ? "找回密码" : title);
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        et_input_phone = findViewById(R.id.et_input_phone);
        ll_code = findViewById(R.id.ll_get_code);
        et_input_code = findViewById(R.id.et_input_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd_again = findViewById(R.id.et_pwd_again);
        btn_commit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void addOnListener() {
        // The listeners read mRegisterPresenter when tapped, so it only needs to exist by the
        // first tap, not when the listener is set.
        tv_get_code.setOnClickListener(v -> mRegisterPresenter.getResetPwdCheckNum(et_input_phone.getText().toString().trim()));
        btn_commit.setOnClickListener(v -> commit());
    }

    @Override
    protected void processData() {
        mRegisterPresenter = new RegisterPresenter(this, this);
        String phone = getIntent().getStringExtra("phoneNum");
        if (!TextUtils.isEmpty(phone)) et_input_phone.setText(phone.trim());
        verificationCode = getIntent().getStringExtra("verificationCode");
        // Both conditions must hold: enterType 1 without a code keeps the phone editable and the
        // code row shown, so the user can still request one.
        if (getIntent().getIntExtra("enterType", 0) == 1 && !TextUtils.isEmpty(verificationCode)) {
            // The code was checked on the previous page: the phone is fixed, no code row.
            et_input_phone.setEnabled(false);
            ll_code.setVisibility(View.GONE);
        }
    }

    private void commit() {
        // The code row's visibility picks the source: when processData has hidden it, the intent's
        // code is used; when it is visible, the typed code is used, trimmed.
        String code = ll_code.getVisibility() == View.VISIBLE ? et_input_code.getText().toString().trim() : verificationCode;
        String pwd = et_pwd.getText().toString();
        // The two entries are compared as typed, untrimmed; a mismatch stops here and nothing is
        // sent.
        if (!TextUtils.equals(pwd, et_pwd_again.getText().toString())) {
            toast("两次输入的密码不一致");
            return;
        }
        mRegisterPresenter.getResetPwdCommit(et_input_phone.getText().toString().trim(), code, pwd, "", "");
    }

    @Override
    public void setCheckNumIsTrueSuccess(String phoneNum) {
        // A sent code makes the code row visible, which also makes commit read the typed code
        // instead of the intent's.
        ll_code.setVisibility(View.VISIBLE);
        et_input_code.requestFocus();
    }

    @Override
    public void againStartDownTime() {
        tv_get_code.setClickable(true);
        tv_get_code.setText("获取验证码");
    }

    @Override
    public void updateTime(String curDownTime) {
        tv_get_code.setClickable(false);
        // Each tick shows the remaining time followed by S, so 59 becomes 59S, and the button
        // stays unclickable until againStartDownTime restores it.
        tv_get_code.setText(curDownTime + "S");
    }

    @Override
    public void setAccountNoExistDialog() {
        toast("账号不存在");
    }

    @Override
    public void modifyMobileSuccess(boolean isRegister) {
    }

    @Override
    public void setRegitstSuccess(String message) {
    }

    @Override
    public void setResetPwdSuccess() {
        finish();
    }

    @Override
    public void ResetPwdCommit2(String phone) {
    }

    @Override
    public void toFillInStoresPage(String flag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tv_get_code after the activity is gone; the
        // null check covers a destroy before processData ran.
        if (mRegisterPresenter != null) mRegisterPresenter.clearTimer();
    }
}
