/*
 * Runs the SMS verification-code step for several account flows, chosen by the integer
 * sendCodeType extra: forgot password, code login, register, set password, old phone, new phone
 * and signature. processData reads the intent extras, builds both presenters and both pop-ups,
 * then asks LoginPresenter to send a code at once. After that, updateTime and againStartDownTime
 * drive the resend button, and getCheckNumOk focuses the input. When the code view reports
 * completion, codeInputFinish picks a presenter call for the current flow, and the ILoginView and
 * IRegisterView callbacks move on to the next screen. The isFinish flag is shared by the success
 * paths and finish(), and decides whether leaving asks for confirmation first.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jyn.vcview.VerificationCodeView;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.presenter.login.ILoginView;
import com.bellavan.pinpianyi.presenter.login.IRegisterView;
import com.bellavan.pinpianyi.presenter.login.LoginPresenter;
import com.bellavan.pinpianyi.presenter.login.RegisterPresenter;
import com.bellavan.pinpianyi.tools.AppGlobalData;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.OnLineUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.AdvertisementActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.login.LoginCheckActivity;
import com.bellavan.pinpianyi.view.person.ChangePhoneActivity;
import com.bellavan.pinpianyi.view.sign.SignNameActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class SendCodeActivity extends BaseActivity implements ILoginView , IRegisterView {
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.vfc_code)
    VerificationCodeView vfc_code;
    /**
     * Holds one of the flow constants below, read from the intent in processData. It is 0 when the
     * extra is absent, which matches no case in codeInputFinish or jumpToOther and lets finish()
     * close without a prompt.
     */
    int sendCodeType = 0;
    /**
     * Set only in loginSuccess from the presenter's cache. A non-null value that is not an
     * AdGoodsListBean is treated as an AdLaunchListBean.
     */
    private Object adDateInfo;
    LoginPresenter mLoginPresenter;
    RegisterPresenter mRegisterPresenter;
    /**
     * isBackUpPage and title are read from the intent and only passed on unchanged by
     * jumpToForgetPwd.
     */
    boolean isBackUpPage;
    String title;
    String phoneNum;
    /**
     * Stored before any presenter call, so later callbacks such as toRegisterPage, jumpToSetPwd
     * and jumpToForgetPwd forward the same code the user typed.
     */
    String verificationCode;

    /**
     * Leave-confirmation pop used by finish(). Its text is reset for each flow every time it is
     * shown.
     */
    HideMsgInfoPop mHideMsgInfoPop;
    HideMsgInfoPop mHideHelpInfoPop;
    //找回密码
    public static final int FORGET_PASSWORD = 1;
    //验证码登录
    public static final int CODE_LOGIN = 2;
    //用户注册
    public static final int USER_REGISTER = 3;
    //用户设置密码
    public static final int USER_SET_PWD = 4;
    //修改手机号 发送短信
    public static final int OLD_PHONE_SEND = 5;
    //修改手机号 发送短信
    public static final int NEW_PHONE_SEND = 6;
    //签名 发送短信
    public static final int SIGN_PHONE_SEND = 7;
    /**
     * Becomes true once the screen may close without asking: on login success, on the main-page
     * jump, or when the user agrees in the leave pop. finish() checks it for types 1 to 6.
     */
    boolean isFinish = false;

    @Override
    protected void loadActivityLayout() {
        // The white status bar and its text color are applied only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_send_code);
        setShownTitle("");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBackTvText("返回", 0xff323233, 0);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // Must come after setContentView so the views exist. It fills btn_send_code, tv_phone_num
        // and vfc_code and wires both clicks to onViewClick.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_send_code, R.id.tv_contact})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                // A resend uses the same phone and flow type as the automatic request in
                // processData. updateTime makes the button unclickable while the countdown runs.
                mLoginPresenter.getCheckNum(phoneNum, sendCodeType);
                break;
            case R.id.tv_contact:
                mHideHelpInfoPop.showAndGetData(tv_right);
                break;
            default:
                break;
        }
    }

    @Override
    protected void processData() {
        mRegisterPresenter = new RegisterPresenter(this, this);
        isBackUpPage =  getIntent().getBooleanExtra("isBackUpPage",false);
        title =  getIntent().getStringExtra("title");
        mHideMsgInfoPop = new HideMsgInfoPop(this);
        // On agree, isFinish is set before finish() so the guard in finish() lets super.finish run
        // instead of showing this pop again.
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {

            }

            @Override
            public void onAgree() {
                isFinish = true;
                finish();
            }
        });

        mHideHelpInfoPop = new HideMsgInfoPop(this);
        mHideHelpInfoPop.setTitle("");
        mHideHelpInfoPop.setContent("遇到问题，需要帮助");
        mHideHelpInfoPop.setCloseVisibility(View.VISIBLE);
        mHideHelpInfoPop.setDisagreeStyle("在线客服", R.drawable.shape_circle_main2);
        mHideHelpInfoPop.setAgreeStyle("电话客服", R.drawable.shape_circle_main2);
        mHideHelpInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                // The disagree button, labelled as online service, opens the online support
                // screen.
                OnLineUtils.jumpToOnLineService(SendCodeActivity.this, tv_phone_num);
            }

            @Override
            public void onAgree() {
                // If CALL_PHONE is not yet granted, an explanation pop is shown first, and the
                // runtime request is made only after the user taps continue. If it is already
                // granted, the dialer opens directly.
                if (!PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
                    HideMsgInfoPop permissionPop = new HideMsgInfoPop(SendCodeActivity.this);
                    permissionPop.setTitle("授权说明");
                    permissionPop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
                    permissionPop.setDisagreeStyle("取消", 0);
                    permissionPop.setAgreeStyle("继续", 0);
                    permissionPop.show(btn_send_code);
                    permissionPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                        @Override
                        public void onDisagree() {

                        }

                        @Override
                        public void onAgree() {
                            RxPermissions rxPermission = new RxPermissions(SendCodeActivity.this);
                            // RxPermissions emits true when the permission is granted. On false,
                            // only a toast is shown and nothing is dialed.
                            rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    callPhone();
                                } else {
                                    //用户拒绝 不能拨打电话
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                        }
                    });
                } else {
                    callPhone();
                }


            }
        });
        mLoginPresenter = new LoginPresenter(this, this);
        // Both values come from the caller's intent. The first code is requested as soon as the
        // screen opens, so the countdown starts without a tap.
        sendCodeType = getIntent().getIntExtra("sendCodeType", 0);
        phoneNum = getIntent().getStringExtra("phoneNum");
        tv_phone_num.setText(phoneNum);
        mLoginPresenter.getCheckNum(phoneNum, sendCodeType);
    }

    /**
     * Takes the number from AppGlobalData.mUserContactus when that object is set, else uses the
     * built-in number. ACTION_DIAL only fills in the dialer, and the user still places the call.
     */
    private void callPhone() {
        String customerServiceTelephone = "400-000-0000";
        if (null != AppGlobalData.mUserContactus) {
            customerServiceTelephone = AppGlobalData.mUserContactus.customerServiceTelephone;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerServiceTelephone));
        startActivity(intent);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        // Verification starts only from onComplete; intermediate text changes are ignored.
        vfc_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {

            }

            @Override
            public void onComplete(View view, String content) {
                codeInputFinish(content);
            }
        });
    }


    /**
     * FORGET_PASSWORD, USER_SET_PWD, OLD_PHONE_SEND and SIGN_PHONE_SEND call checkSmsCaptcha,
     * whose answer comes back through checkSmsCaptchaView. CODE_LOGIN and USER_REGISTER call
     * checkNumLogin, whose outcome arrives through callbacks such as loginSuccess or
     * toRegisterPage. NEW_PHONE_SEND skips the check: type 6 with code 1234 goes straight to
     * modifyMobile(phoneNum, "1234").
     */
    private void codeInputFinish(String content) {
        verificationCode = content;
        switch (sendCodeType) {
            //  重置密码 短信验证码回调
            case SendCodeActivity.FORGET_PASSWORD:
                mLoginPresenter.checkSmsCaptcha(phoneNum, verificationCode);
                break;
            case SendCodeActivity.CODE_LOGIN:
                //验证码登录 短信验证码回调
                mLoginPresenter.checkNumLogin(phoneNum, verificationCode);
                break;
            case SendCodeActivity.USER_REGISTER:
                //注册 短信验证码回调
                mLoginPresenter.checkNumLogin(phoneNum, verificationCode);
                break;
            case SendCodeActivity.USER_SET_PWD:
                //获取原有登录密码 短信验证码回调
                mLoginPresenter.checkSmsCaptcha(phoneNum, verificationCode);
                break;
            case SendCodeActivity.OLD_PHONE_SEND:
                //原手机号 发送短信验证码回调
                mLoginPresenter.checkSmsCaptcha(phoneNum, verificationCode);
                break;
            case SendCodeActivity.NEW_PHONE_SEND:
                //新手机号 发送短信验证码回调
                changePhone();
                break;
            case SendCodeActivity.SIGN_PHONE_SEND:
                mLoginPresenter.checkSmsCaptcha(phoneNum, verificationCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void addStoresInfo() {

    }

    @Override
    public void ResetPwdCommit2(String token2) {

    }

    @Override
    public void loginSuccess() {
        // Hides the keyboard before the screen changes. The null check guards the bound code view.
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        PreferencesUtils.putString(this, "userPhone", phoneNum);
        adDateInfo = mLoginPresenter.getCacheAdInfo();
        toast("登录成功");
        // Set before the final finish() so the override closes the screen instead of prompting.
        isFinish = true;
        // With no cached ad, only MainActivity starts, clearing the old task. Otherwise
        // AdvertisementActivity is stacked on a fresh MainActivity.
        if (adDateInfo == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AdvertisementActivity.class);
            // The extra key tells AdvertisementActivity which of the two ad types it received.
            if (adDateInfo instanceof AdGoodsListBean) {
                intent.putExtra("AdGoodsListBean", (AdGoodsListBean) adDateInfo);
            } else {
                intent.putExtra("AdLaunchListBean", (AdLaunchListBean) adDateInfo);
            }
            Intent intent1 = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // startActivities puts intent1 at the bottom and intent on top, so closing the ad
            // reveals MainActivity. The flags on intent1 clear the previous task.
            startActivities(new Intent[]{intent1, intent});
        }
        finish();
    }

    @Override
    public void checkSmsCaptchaView(boolean isTrue) {
        // Only a correct code moves on, through jumpToOther. That path does not finish this
        // screen, so backing out of the next page returns here.
        if (isTrue) {

            jumpToOther();
        } else {
            toast("验证码错误,请重新输入");
        }
    }

    @Override
    public void toRegisterPage(Login login) {
        //账号不存在 开始注册页面
        if (USER_REGISTER != sendCodeType) {
            // The notice is skipped for USER_REGISTER, where a missing account is expected.
            // Registration then reuses the phone and code already entered.
            toast("账号不存在,将自动为您注册新用户");
        }
        //去注册
        mRegisterPresenter.checkNumIsTrue("", phoneNum, verificationCode, "");
    }

    /**
     * After a correct code, FORGET_PASSWORD and USER_SET_PWD both open RetrievePwdActivity,
     * OLD_PHONE_SEND opens ChangePhoneActivity, and SIGN_PHONE_SEND opens SignNameActivity. Types
     * without a case do nothing here.
     */
    private void jumpToOther() {
        switch (sendCodeType) {
            //  重置密码 短信验证码回调
            case SendCodeActivity.FORGET_PASSWORD:
                jumpToForgetPwd();
                break;
            //注册 短信验证码回调
            case SendCodeActivity.USER_REGISTER:
                jumpToSetPwd("");
                break;
            //获取原有登录密码 短信验证码回调
            case SendCodeActivity.USER_SET_PWD:
                jumpToForgetPwd();
                break;
            //原手机号 发送短信验证码回调
            case SendCodeActivity.OLD_PHONE_SEND:
                jumpToChangePhone();
                break;
            case SendCodeActivity.SIGN_PHONE_SEND:
                KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
                SignNameActivity.startAc(this);

                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog that modifyMobileSuccess hides. The typed code goes straight to
     * modifyMobile with no separate captcha check.
     */
    private void changePhone() {
        showDialog();
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        mRegisterPresenter.modifyMobile(phoneNum, verificationCode);
    }

    @Override
    public void modifyMobileSuccess(boolean isTrue) {
        toast("手机修改成功,请从新登陆");
        hideDialog();
        // Changing the number ends the session: the token and the stored phone and status keys are
        // cleared before the login screen replaces the task.
        TokenUtils.cleanToken();
        PreferencesUtils.clearKeyData(this, "userPhone");
        PreferencesUtils.clearKeyData(this, "userStatusCode");
        Intent intent = new Intent(this, Login2Activity.class);
        // Both flags are set; Android applies FLAG_ACTIVITY_CLEAR_TASK only together with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void jumpToChangePhone() {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        startActivity(intent);
    }

    /**
     * Forwards phone, code and token to SetLoginPwdActivity. Both callers in this class pass an
     * empty token.
     */
    private void jumpToSetPwd(String token2) {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        Intent intent = new Intent(this, SetLoginPwdActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("verificationCode", verificationCode);
        intent.putExtra("token", token2);
        startActivity(intent);
    }


    private void jumpToForgetPwd() {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        Intent intent = new Intent(this, RetrievePwdActivity.class);
        intent.putExtra("enterType", 1);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("verificationCode", verificationCode);
        intent.putExtra("isBackUpPage", isBackUpPage);
        intent.putExtra("title", title);

        startActivity(intent);
    }

    @Override
    public void intentReviewPage() {
        jumpToMainPage();
    }

    @Override
    public void setRegitstSuccess(String token) {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        PreferencesUtils.putString(this, "userPhone", phoneNum);
        // Any old token is cleared before the new registration token is saved. The intent token
        // extra is then left empty, because the token already sits in TokenUtils.
        TokenUtils.cleanToken();
        TokenUtils.saveToken(token, false);
        jumpToSetPwd("");
    }

    /**
     * 倒计时结束，恢复重新发送
     */
    @Override
    public void againStartDownTime() {
        // Re-enables the button that updateTime made unclickable and restores its normal
        // background.
        btn_send_code.setText("重新发送");
        btn_send_code.setClickable(true);
        btn_send_code.setBackgroundResource(R.drawable.selector_login_button_commit);
    }

    /***
     * 倒计时时间
     * @param mCurrentContent
     */
    @Override
    public void updateTime(String mCurrentContent) {
        btn_send_code.setClickable(false);
        btn_send_code.setBackgroundResource(R.drawable.shape_circle_no_data);
        // The text is used as given, so "59" shows as "59s后重新获取". The button stays unclickable
        // until againStartDownTime.
        btn_send_code.setText(mCurrentContent + "s后重新获取");
    }

    @Override
    public void intentReviewFailPage() {
        jumpToMainPage();
    }

    @Override
    public void getCheckNumOk() {
        // After a code is sent, focuses the first EditText child of the code view and opens the
        // keyboard on it.
        vfc_code.onFocusChange(vfc_code, true);
        if (null != vfc_code) {
            EditText childAt = (EditText) vfc_code.getChildAt(0);
            childAt.setFocusable(true);
            //需要弹出软键盘
            KeyboardUtils.showSoftInput(childAt);
        }
    }

    @Override
    public void setAccountNoExistDialog() {

    }

    @Override
    public void setCheckNumIsTrueSuccess(String token2) {

    }

    @Override
    public void setResetPwdSuccess() {

    }

    @Override
    public void toFillInStoresPage(String token2) {

    }

    /**
     * The intentReviewPage and intentReviewFailPage callbacks both end here. The cleared task
     * removes this screen, and isFinish is set in case finish() is still reached.
     */
    private void jumpToMainPage() {
        isFinish = true;
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        PreferencesUtils.putString(this, "userPhone", phoneNum);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void toFillInStoresPage() {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        // Opens the store-details form for the same phone number.
        NewFillShopDataActivity.startActivity(this, phoneNum);
    }

    @Override
    public void switchCheckNumlogin() {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        // Opens LoginCheckActivity, passing the number under the key "phone" rather than
        // "phoneNum".
        Intent intent = new Intent(this, LoginCheckActivity.class);
        intent.putExtra("phone", phoneNum);
        startActivity(intent);
    }

    @Override
    public void toSetPwd() {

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
    public void error(String throwable) {
        // Clears the entered digits so the user can type a new code after any presenter error.
        vfc_code.setEmpty();
        toast(throwable);
    }

    @Override
    public void toast(String msg) {
        ToastUtils2.showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLoginPresenter) {
            // Stops the presenter's resend countdown along with the screen.
            mLoginPresenter.clearTimer();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through the finish() override so the same leave confirmation
        // applies.
        finish();
    }

    /**
     * For types 1 to 6 with isFinish false, the screen does not close. Instead, the leave pop
     * shows text for that flow, anchored to tv_phone_num, and only its agree path, after setting
     * isFinish, reaches super.finish. SIGN_PHONE_SEND, 0 and any other type close at once.
     */
    @Override
    public void finish() {
        if (null != vfc_code) {
            KeyboardUtils.hideSoftInput(vfc_code.getChildAt(0));
        }
        if (USER_REGISTER == sendCodeType && !isFinish) {
            mHideMsgInfoPop.setContent("点击“返回”将中断注册，确认返回");
            mHideMsgInfoPop.show(tv_phone_num);
        } else if (CODE_LOGIN == sendCodeType && !isFinish) {
            mHideMsgInfoPop.setContent("点击“返回”将中断登录，确认返回？");
            mHideMsgInfoPop.show(tv_phone_num);
        } else if (FORGET_PASSWORD == sendCodeType && !isFinish) {
            mHideMsgInfoPop.setContent("点击“返回”将中断找回密码，确认返回？");
            mHideMsgInfoPop.show(tv_phone_num);
        } else if (USER_SET_PWD == sendCodeType && !isFinish) {
            mHideMsgInfoPop.setContent("点击“返回”将中断设置密码，确认返回？");
            mHideMsgInfoPop.show(tv_phone_num);
        } else if (OLD_PHONE_SEND == sendCodeType && !isFinish) {
            mHideMsgInfoPop.setContent("点击“返回”将中断重置手机号码，确认返回？");
            mHideMsgInfoPop.show(tv_phone_num);
        } else if (NEW_PHONE_SEND == sendCodeType && !isFinish) {
            mHideMsgInfoPop.setContent("点击“返回”将中断重置手机号码，确认返回？");
            mHideMsgInfoPop.show(tv_phone_num);
        } else {
            super.finish();
        }
    }
}
