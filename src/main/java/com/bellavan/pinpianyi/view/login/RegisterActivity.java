/*
 * Registration screen that collects a phone number, verification code, password and optional
 * invite code and hands them to a RegisterPresenter, which answers through the IRegisterView
 * callbacks implemented here. The send-code label is wired by hand through onClick, so updateTime
 * can detach it while countdown text is shown and againStartDownTime can reattach it. All other
 * taps arrive through the annotated onViewClicked. A phone number passed in as the rollPhone extra
 * is prefilled. On registration success, a dialog that only its buttons can close leads to
 * FillInStoresActivity with the phone and the returned token, and onDestroy asks the presenter to
 * clear its timer.
 */
package com.bellavan.pinpianyi.view.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.KindlyReminderDialog;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.login.IRegisterView;
import com.bellavan.pinpianyi.presenter.login.RegisterPresenter;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

public class RegisterActivity extends BaseActivity implements IRegisterView, View.OnClickListener{

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_check_num)
    EditText etRegisterCheckNum;
    @BindView(R.id.tv_register_send_check)
    TextView tvRegisterSendCheck;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.btn_register_commit)
    Button btnRegisterCommit;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.iv_register_clear_phone)
    ImageView ivRegisterClearPhone;
    @BindView(R.id.iv_register_clear_check)
    ImageView ivRegisterClearCheck;
    @BindView(R.id.iv_register_clear_password)
    ImageView ivRegisterClearPassword;
    @BindView(R.id.et_register_invite_num)
    EditText etRegisterInviteNum;
    @BindView(R.id.iv_register_clear_invite)
    ImageView ivRegisterClearInvite;
    private RegisterPresenter presenter;
    /**
     * Read from the rollPhone intent extra in processData; ResetPasswordActivity sends it when an
     * unregistered number chooses to register. When the extra is absent it is null and the phone
     * field is left untouched.
     */
    private String rollPhone; // 其他页面传过来的手机号

    @Override
    protected void findId() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_register);
        setShownTitle(R.string.register_title);
        // Binding looks views up in the layout just inflated by setContentView, so it must come
        // after it; every @BindView field stays null and no @OnClick handler is attached until
        // this runs.
        ButterKnife.bind(this);
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void addOnListener() {
        // Only the send-code label gets its listener here rather than through @OnClick, because
        // updateTime and againStartDownTime switch this listener off and back on.
        tvRegisterSendCheck.setOnClickListener(this);
        EditTextClearUtils.editTextInputOnListener(ivRegisterClearPhone,etRegisterPhone);
        EditTextClearUtils.editTextInputOnListener(ivRegisterClearCheck,etRegisterCheckNum);
        EditTextClearUtils.editTextInputOnListener(ivRegisterClearPassword,etRegisterPassword);
        EditTextClearUtils.editTextInputOnListener(ivRegisterClearInvite,etRegisterInviteNum);
    }

    @Override
    protected void processData() {
        rollPhone = getIntent().getStringExtra("rollPhone");
        presenter = new RegisterPresenter(this,this);
        if (rollPhone != null){
            etRegisterPhone.setText(rollPhone);
        }
    }

    /**
     * Handles the ButterKnife-bound taps: the user agreement row, the submit button and the four
     * clear icons. The send-code label is not in this list and goes through onClick instead.
     */
    @OnClick({R.id.btn_register_commit,R.id.ll_user_agreement,R.id.iv_register_clear_phone,
            R.id.iv_register_clear_check,R.id.iv_register_clear_password,R.id.iv_register_clear_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_agreement:
                Intent intent = new Intent(this, WebLoadActivity.class);
                // The title and the user_agreement string resource are handed to WebLoadActivity
                // as the title and url extras.
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", getString(R.string.user_agreement));
                startActivity(intent);
                break;
            case R.id.btn_register_commit:
                String registerPhone =  etRegisterPhone.getText().toString().trim();
                String registerCheckNum =  etRegisterCheckNum.getText().toString().trim();
                String registerPassword =  etRegisterPassword.getText().toString().trim();
                String registerInviteNum =  etRegisterInviteNum.getText().toString().trim();
                // Only the invite code is validated on this screen. An empty code is sent as "" so
                // the presenter always receives four arguments. A non-empty code must pass
                // RegexUtils.checkInviteNum, or a toast saying it may contain only digits appears
                // and nothing is sent. An invite field of only spaces trims to empty and counts as
                // no code. Phone, code and password go to the presenter unchecked.
                if (TextUtils.isEmpty(registerInviteNum)) {//判断邀请码是否为空
                    presenter.checkNumIsTrue("", registerPhone, registerCheckNum,registerPassword);
                }else {
                    if (RegexUtils.checkInviteNum(registerInviteNum)){
                        presenter.checkNumIsTrue(registerInviteNum,registerPhone, registerCheckNum,registerPassword);
                    }else {
                        ToastUtils.showShortToast("邀请码只能填写数字");
                    }
                }
                break;
            case  R.id.iv_register_clear_phone:// 清除手机号
                EditTextClearUtils.clearAccountInfo(ivRegisterClearPhone, etRegisterPhone);
                break;
            case  R.id.iv_register_clear_check:// 清除验证码
                EditTextClearUtils.clearAccountInfo(ivRegisterClearCheck, etRegisterCheckNum);
                break;
            case R.id.iv_register_clear_password://清除密码
                EditTextClearUtils.clearAccountInfo(ivRegisterClearPassword, etRegisterPassword);
                break;
            case R.id.iv_register_clear_invite://清除邀请码
                EditTextClearUtils.clearAccountInfo(ivRegisterClearInvite, etRegisterInviteNum);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_send_check:
                sendCheckNumber();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and tells the presenter to clear its timer so it does not
        // outlive this screen.
        presenter.clearTimer();
    }

    /**
     * Sends the trimmed phone field to the presenter to request a code; an empty or malformed
     * number is not rejected here.
     */
    public void sendCheckNumber() {
        String phone = etRegisterPhone.getText().toString().trim();
        presenter.getCheckNum(phone);
    }

    /**
     * 更新时间
     *
     * @param text
     */
    @Override
    public void updateTime(String text) {
        // The presenter's text is followed by the register_check_time_right suffix. Removing the
        // listener makes taps on the label do nothing until againStartDownTime restores it.
        tvRegisterSendCheck.setText(text + getResources().getString(R.string.register_check_time_right));
        tvRegisterSendCheck.setOnClickListener(null);
    }

    /**
     * 恢复发送验证码的点击事件
     */
    @Override
    public void againStartDownTime() {
        // Undoes updateTime: this activity becomes the listener again and the default label text
        // returns.
        tvRegisterSendCheck.setOnClickListener(this);
        tvRegisterSendCheck.setText(R.string.register_check_text);
    }

    /**
     * 设置注册成功
     *
     * @param token
     */
    @Override
    public void setRegitstSuccess(String token) {
        // The returned token is kept only by the dialog's button handlers until the user moves on
        // to the store page.
        showKindlyDialog( token);
    }

    /**
     * 温馨提示弹窗
     */
    private void showKindlyDialog(final String token) {
        final KindlyReminderDialog dialog = new KindlyReminderDialog(this);
        dialog.builder().setCloseBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                intentToFillInStores(token);
            }
        }).setKnowBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                intentToFillInStores(token);
            }
        });
        // Both flags are set to false, so touching outside and pressing back do not close the
        // dialog. The close and acknowledge buttons, which both dismiss it and go to the store
        // page with the token, are the only way out.
        dialog.setDialogOnTouchClose(false);
        dialog.setOnBackKeyClose(false);
        dialog.show();
    }

    /**
     *  跳转到完善门店页面
     * @param token
     */
    private void intentToFillInStores(String token){
        // Only the phone and token are forwarded, as the userPhone and token extras; the other
        // values read here are not sent.
        String registerPhone =  etRegisterPhone.getText().toString().trim();
        String registerCheckNum =  etRegisterCheckNum.getText().toString().trim();
        String registerPassword =  etRegisterPassword.getText().toString().trim();
        String registerInviteNum =  etRegisterInviteNum.getText().toString().trim();
        Intent intent = new Intent(this, FillInStoresActivity.class);
        intent.putExtra("userPhone", registerPhone);
        intent.putExtra("token", token);
        startActivity(intent);
    }

    /**
     *  跳转到完善门店页面
     */
    @Override
    public void toFillInStoresPage(String inviteNum){
        // Unlike intentToFillInStores, this path passes only the inviteNum extra. Prefixing ""
        // turns a null argument into the string "null" rather than passing null.
        Intent intent = new Intent(this, FillInStoresActivity.class);
        intent.putExtra("inviteNum", ""+inviteNum);
        startActivity(intent);
    }


    /**
     * No action on this screen, as with the empty callbacks further down.
     */
    @Override
    public void setCheckNumIsTrueSuccess(String token) {
    }

    @Override
    public void showDialog() {
        // showDialog and hideDialog map the presenter's loading state onto the base activity's
        // loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String errorMsg) {
        // Errors and plain messages from the presenter are both shown as short toasts.
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void setAccountNoExistDialog() {

    }

    @Override
    public void setResetPwdSuccess() {

    }

    @Override
    public void modifyMobileSuccess(boolean isPerson) {

    }

    @Override
    public void ResetPwdCommit2(String token) {

    }
}
