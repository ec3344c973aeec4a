/*
 * Password reset screen where the user enters a phone number, requests a code, types a new
 * password and submits, all through a RegisterPresenter that answers via the IRegisterView
 * callbacks here. A phone number can arrive in the oldPhone extra, and an isPersonInter extra
 * locks the phone field. The new-password field switches between shown and hidden text with the
 * eye icon, and isPasswordType tracks which state is active. It goes back to shown whenever the
 * text becomes empty or is cleared. If the presenter reports an unregistered number, a dialog
 * offers to open RegisterActivity with that number; a successful reset finishes the screen.
 */
package com.bellavan.pinpianyi.view.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.login.IRegisterView;
import com.bellavan.pinpianyi.presenter.login.RegisterPresenter;
import com.bellavan.pinpianyi.tools.TokenUtils;

public class ResetPasswordActivity extends BaseActivity implements IRegisterView, View.OnClickListener, TextWatcher {

    @BindView(R.id.et_reset_pwd_phone)
    EditText etResetPwdPhone;
    @BindView(R.id.et_reset_pwd_check_num)
    EditText etResetPwdCheckNum;
    @BindView(R.id.tv_reset_pwd_send_check)
    TextView tvResetPwdSendCheck;
    @BindView(R.id.et_input_new_pwd)
    EditText etInputNewPwd;
    @BindView(R.id.iv_reset_pwd_eye)
    ImageView ivResetPwdEye;
    @BindView(R.id.btn_reset_pwd_finish)
    Button btnResetPwdFinish;
    @BindView(R.id.iv_reset_pwd_clear_phone)
    ImageView ivResetPwdClearPhone;
    @BindView(R.id.iv_clear_check_num)
    ImageView ivClearCheckNum;
    @BindView(R.id.iv_clear_new_pwd)
    ImageView ivClearNewPwd;
    private RegisterPresenter presenter;

    /**
     * true while the new password is hidden, false while it is shown; each path that changes the
     * input type updates it together with the eye icon.
     */
    private boolean isPasswordType = false;// 密码是否是密文

    private String oldPhone;// 传入的手机号
    /**
     * Set by setCheckNumIsTrueSuccess; the finish button takes its token from TokenUtils instead.
     */
    private String token;  //token
    /**
     * Only its presence matters: any non-null value, even an empty string, makes the phone field
     * read-only.
     */
    private String isPersonInter;  //个人中心进入修改密码的

    @Override
    protected void findId() {
        // Binds views here rather than in loadActivityLayout; because views are looked up from the
        // window, this has to run after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_reset_password);
        setShownTitle(R.string.reset_password_title);
    }

    @Override
    protected void addOnListener() {
        // Set by hand, not through @OnClick, so updateTime and againStartDownTime can detach and
        // restore it.
        tvResetPwdSendCheck.setOnClickListener(this);
        // The activity watches the new-password text itself, so afterTextChanged can reset the
        // visibility state.
        etInputNewPwd.addTextChangedListener(this);
        // The phone field's clear icon is wired later, in processData, and only when the phone
        // stays editable.
        EditTextClearUtils.editTextInputOnListener(ivClearCheckNum, etResetPwdCheckNum);
        EditTextClearUtils.editTextInputOnListener(ivClearNewPwd, etInputNewPwd);
    }

    @Override
    protected void processData() {
        oldPhone = getIntent().getStringExtra("oldPhone");
        isPersonInter = getIntent().getStringExtra("isPersonInter");// 个人中心设置登录密码跳转过来的

        if (oldPhone != null) {
            etResetPwdPhone.setText(oldPhone);
        }
        // Turning off both focus flags keeps the keyboard and cursor out of the phone field, and
        // no clear-icon watcher is attached; the clear icon's click handler is still bound through
        // @OnClick.
        if (isPersonInter != null) {// 个人中心修改密码进入，手机号不可编辑
            etResetPwdPhone.setFocusable(false);
            etResetPwdPhone.setFocusableInTouchMode(false);
        } else {
            EditTextClearUtils.editTextInputOnListener(ivResetPwdClearPhone, etResetPwdPhone);
        }

        // Shares the registration presenter but calls its reset-specific methods.
        presenter = new RegisterPresenter(this, this);
    }

    @OnClick({R.id.iv_reset_pwd_clear_phone, R.id.iv_clear_new_pwd, R.id.iv_clear_check_num, R.id.iv_reset_pwd_eye, R.id.btn_reset_pwd_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reset_pwd_clear_phone:
                EditTextClearUtils.clearAccountInfo(ivResetPwdClearPhone, etResetPwdPhone);
                break;
            case R.id.iv_clear_new_pwd:
                EditTextClearUtils.clearAccountInfo(ivClearNewPwd, etInputNewPwd);
                // Clearing the password also returns the field to visible text with the matching
                // icon, the same state afterTextChanged sets when the text becomes empty.
                isPasswordType = false;
                ivResetPwdEye.setImageResource(R.drawable.ic_show_pwd);
                etInputNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.iv_clear_check_num:
                EditTextClearUtils.clearAccountInfo(ivClearCheckNum, etResetPwdCheckNum);
                break;
            case R.id.iv_reset_pwd_eye:// 显示密码明文与密文的切换
                setEditTextInputType();
                break;
            case R.id.btn_reset_pwd_finish:// 完成按钮
                String resetPwdPhone = etResetPwdPhone.getText().toString().trim();
                String resetPwdCode = etResetPwdCheckNum.getText().toString().trim();
                String resetPwdPwd = etInputNewPwd.getText().toString().trim();
                // The token comes from TokenUtils rather than the token field, and the last
                // argument is always an empty string; no field is checked before the presenter
                // call.
                String token = TokenUtils.getToken();
                presenter.getResetPwdCommit(resetPwdPhone, resetPwdCode, resetPwdPwd, token, "");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_pwd_send_check:
                // Requests a reset code for the trimmed phone number; nothing is checked on this
                // screen.
                presenter.getResetPwdCheckNum(etResetPwdPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * 切换新密码的明文与密文显示
     */
    private void setEditTextInputType() {
        // Does nothing when the trimmed password is empty, for example a field of only spaces, so
        // the icon never changes on an empty field. Otherwise it flips the state: hidden text
        // becomes visible with ic_show_pwd, and visible text becomes hidden with ic_no_show_pwd.
        if (etInputNewPwd.getText().toString().trim().length() > 0) {
            if (isPasswordType) {
                // 设置EditText文本为可见的
                etInputNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivResetPwdEye.setImageResource(R.drawable.ic_show_pwd);
                isPasswordType = false;

                // Uses the untrimmed length, so the cursor lands after any trailing spaces too.
                etInputNewPwd.setSelection(etInputNewPwd.getText().toString().length());// 设置光标的位置
            } else {
                // 设置EditText文本为隐藏的
                etInputNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivResetPwdEye.setImageResource(R.drawable.ic_no_show_pwd);
                isPasswordType = true;

                etInputNewPwd.setSelection(etInputNewPwd.getText().toString().length());// 设置光标的位置
            }
        }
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
    public void error(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 更新时间
     *
     * @param text
     */
    @Override
    public void updateTime(String text) {
        // The presenter's text is followed by the register_check_time_right suffix, and the label
        // ignores taps until againStartDownTime reattaches the listener.
        tvResetPwdSendCheck.setText(text + getResources().getString(R.string.register_check_time_right));
        tvResetPwdSendCheck.setOnClickListener(null);
    }

    /**
     * 恢复发送验证码的点击事件
     */
    @Override
    public void againStartDownTime() {
        tvResetPwdSendCheck.setOnClickListener(this);
        tvResetPwdSendCheck.setText(R.string.register_check_text);
    }

    @Override
    public void setCheckNumIsTrueSuccess(String token) {
        this.token = token;
    }

    @Override
    public void setAccountNoExistDialog() {
        // Shown when the presenter reports that the number is not registered. Cancel has an empty
        // handler. The register button opens RegisterActivity with the trimmed number in the
        // rollPhone extra, which that screen puts into its phone field, and finishes this screen
        // so back does not return here.
        new DialogAlertView(this).builder()
                .setTitle("温馨提示")
                .setMsg("您的手机号未注册，是否前往注册？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("立即注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ResetPasswordActivity.this, RegisterActivity.class);
                        intent.putExtra("rollPhone", etResetPwdPhone.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * 设置修改密码成功
     */
    @Override
    public void setResetPwdSuccess() {
        // A successful reset simply closes this screen.
        finish();
    }

    /**
     * 跳转到完善门店页面
     *
     * @param inviteNum
     */
    @Override
    public void toFillInStoresPage(String inviteNum) {
        Intent intent = new Intent(this, FillInStoresActivity.class);
        // Concatenating with "" turns a null inviteNum into the text "null".
        intent.putExtra("inviteNum", "" + inviteNum);
        startActivity(intent);
    }

    // 输入新密码
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including clearAccountInfo. An empty field always returns to
        // visible text with ic_show_pwd and isPasswordType false, so the first eye tap after
        // typing hides the text.
        if (s.toString().length() == 0) {// 输入密码为空时恢复明文显示状态
            isPasswordType = false;
            ivResetPwdEye.setImageResource(R.drawable.ic_show_pwd);
            etInputNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * Registration callbacks have no role on this screen and are left empty.
     */
    @Override
    public void setRegitstSuccess(String token) {

    }

    @Override
    public void modifyMobileSuccess(boolean isPerson) {

    }

    @Override
    public void ResetPwdCommit2(String token) {

    }

}
