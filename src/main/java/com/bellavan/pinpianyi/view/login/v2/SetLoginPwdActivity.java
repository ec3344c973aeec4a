/*
 * Lets a user whose phone number, token and verification code arrive as intent extras set a login
 * password and an optional share code, then commits them through RegisterPresenter. Every change
 * to the password field re-runs a password check that enables or disables the next button. A
 * successful commit stores any returned token and opens NewFillShopDataActivity, which the skip
 * link also opens directly. Closing the screen goes through finish, which shows a confirmation
 * popup until the user agrees, and a help popup offers phone or online support.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.login.IRegisterView;
import com.bellavan.pinpianyi.presenter.login.RegisterPresenter;
import com.bellavan.pinpianyi.tools.AppGlobalData;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.OnLineUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Only ResetPwdCommit2 and the dialog, error and toast callbacks do work here; the remaining
 * IRegisterView callbacks are left empty.
 */
public class SetLoginPwdActivity extends BaseActivity implements IRegisterView {
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.et_pwd)
    MyEditText et_pwd;
    @BindView(R.id.et_share_code)
    MyEditText et_share_code;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * The help popup is shown from the contact link; mHideMsgInfoPop is the leave-confirmation
     * popup used by finish.
     */
    HideMsgInfoPop mHideHelpInfoPop;
    HideMsgInfoPop mHideMsgInfoPop;
    RegisterPresenter mRegisterPresenter;

    /**
     * These three are read from intent extras in processData and stay null if the caller left an
     * extra out.
     */
    String phoneNum;
    String token;
    String verificationCode;
    /**
     * This is set only when the user agrees in the leave popup; while it is false, finish shows
     * that popup instead of closing.
     */
    boolean isFinish = false;

    @Override
    protected void findId() {

    }

    @Override
    protected void loadActivityLayout() {
        // The status bar colour and dark status bar text are applied only from API 23 (Android
        // 6.0) up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_set_login_pwd);
        setShownTitle("");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBackTvText("返回", 0xFF323233, 0);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // Binding has to follow setContentView so the annotated views can be found in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs on every edit, so the button state always matches the current
                // text.
                verificationData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A password that RegexUtils.checkPassword accepts makes the button clickable, with the active
     * background and dark text; otherwise the text turns red and the button is disabled with a
     * grey style.
     */
    private void verificationData() {
        boolean b = RegexUtils.checkPassword(et_pwd.getText().toString());
        if (b) {
            btn_next.setClickable(true);
            btn_next.setBackgroundResource(R.drawable.selector_login_button_commit);
            et_pwd.setTextColor(0xFF323233);
        } else {
            et_pwd.setTextColor(0xFFE74141);
            btn_next.setClickable(false);
            btn_next.setBackgroundResource(R.drawable.shape_circle_no_data);
        }

    }

    /**
     * All three click targets reach this method through the debounced listeners set in
     * SetLoginPwdActivity_ViewBinding.
     */
    @OnClick({R.id.btn_next, R.id.tv_jump_step, R.id.tv_contact})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.btn_next:
                // 下一步
                registerUser(et_pwd.getText().toString());
                break;
            case R.id.tv_jump_step:
                // Skipping opens the shop data screen with the phone number without any presenter
                // call, so no password is committed.
                saveShareCode(et_share_code.getText().toString());
                break;

            case R.id.tv_contact:

                // The help popup is created in processData, so this relies on processData having
                // run first.
                mHideHelpInfoPop.show(tv_right);
                break;

        }
    }

    private void saveShareCode(String shareCode) {
        NewFillShopDataActivity.startActivity(this, phoneNum);
    }

    private void registerUser(String pwd) {
        // This sends the phone number, code and token from the intent together with the typed
        // password and the share code text, which may be empty.
        mRegisterPresenter.getResetPwdCommit2(phoneNum, verificationCode, pwd, token, et_share_code.getText().toString());
    }

    @Override
    public void ResetPwdCommit2(String token) {
        // The loading dialog is hidden first; a null or empty token is not saved, but navigation
        // still happens.
        hideDialog();
        if (!TextUtils.isEmpty(token)) {
            TokenUtils.saveToken(token, false);
        }
        jumpToShopCheck();
    }

    private void jumpToShopCheck() {
        NewFillShopDataActivity.startActivity(this, phoneNum);
    }

    @Override
    protected void processData() {
        // Agreeing sets isFinish before calling finish again, so that second call reaches
        // super.finish instead of reopening this popup.
        mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                isFinish = true;
                finish();
            }

            @Override
            public void onDisagree() {

            }
        });
        // On the help popup, the disagree button opens online support and the agree button dials
        // support by phone.
        mHideHelpInfoPop = new HideMsgInfoPop(this);
        mHideHelpInfoPop.setTitle("");
        mHideHelpInfoPop.setContent("遇到问题,需要帮助");
        mHideHelpInfoPop.setDisagreeStyle("在线客服", R.drawable.shape_circle_main2);
        mHideHelpInfoPop.setAgreeStyle("电话客服", R.drawable.shape_circle_main2);

        mHideHelpInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                // When CALL_PHONE is already granted it dials at once; otherwise an explanation
                // popup appears first, and only its continue button starts the runtime request.
                if (PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
                    callPhone();
                } else {
                    HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(SetLoginPwdActivity.this);
                    hideMsgInfoPop.setTitle("授权说明");
                    hideMsgInfoPop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
                    hideMsgInfoPop.setDisagreeStyle("取消", 0);
                    hideMsgInfoPop.setAgreeStyle("继续", 0);
                    hideMsgInfoPop.show(et_pwd);
                    hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                        @Override
                        public void onAgree() {
                            // RxPermissions emits whether the permission was granted; a refusal
                            // only shows a toast.
                            new RxPermissions(SetLoginPwdActivity.this)
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            callPhone();
                                        } else {
                                            ToastUtils4.showToast("请打开对应权限");
                                        }
                                    });
                        }

                        @Override
                        public void onDisagree() {

                        }
                    });
                }

            }

            @Override
            public void onDisagree() {
                // 跳转在线客服
                OnLineUtils.jumpToOnLineService(SetLoginPwdActivity.this, tv_phone_num);
            }
        });
        mRegisterPresenter = new RegisterPresenter(this, this);
        phoneNum = getIntent().getStringExtra("phoneNum");
        token = getIntent().getStringExtra("token");
        verificationCode = getIntent().getStringExtra("verificationCode");
        // The button starts disabled until the first text change runs verificationData.
        btn_next.setClickable(false);
        tv_phone_num.setText(phoneNum);
    }

    private void callPhone() {
        // A fixed number is used when AppGlobalData.mUserContactus is null; ACTION_DIAL only opens
        // the dialer with the number filled in.
        String phone = AppGlobalData.mUserContactus == null ? "400-000-0000" : AppGlobalData.mUserContactus.customerServiceTelephone;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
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
    public void error(String msg) {
        // The loading dialog is hidden before the message so a failed request does not leave it
        // showing.
        hideDialog();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toFillInStoresPage(String mobile) {

    }

    @Override
    public void onBackPressed() {
        // The back key is routed through finish so it gets the same confirmation.
        finish();
    }

    @Override
    public void finish() {
        // Before processData creates the popups, the screen closes directly.
        if (!isFinish && mHideHelpInfoPop != null) {
            mHideMsgInfoPop.setContent("点击“返回”将中断登录，确认返回？");
            mHideMsgInfoPop.show(tv_right);
        } else {
            super.finish();
        }

    }

    /**
     * This and the following IRegisterView callbacks have no effect on this screen.
     */
    @Override
    public void updateTime(String time) {

    }

    @Override
    public void againStartDownTime() {

    }

    @Override
    public void setCheckNumIsTrueSuccess(String token) {

    }

    @Override
    public void setRegitstSuccess(String token) {

    }

    @Override
    public void setResetPwdSuccess() {

    }

    @Override
    public void setAccountNoExistDialog() {

    }

    @Override
    public void modifyMobileSuccess(boolean isFinish) {

    }
}
