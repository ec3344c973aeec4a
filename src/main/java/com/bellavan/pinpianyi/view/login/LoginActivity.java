/*
 * Runs the login screen, which switches between SMS-code login (the starting mode) and password
 * login, and hands all checks and network calls to a LoginPresenter. The presenter reports back
 * through the ILoginView callbacks implemented here: loading dialogs, toasts, the code countdown,
 * and prompts that lead to registration or to filling in store details. On success the phone
 * number is stored, then either MainActivity or an ad screen stacked above MainActivity is opened
 * and this screen finishes. Clicks arrive by two routes: ButterKnife-bound views go to
 * onViewClicked, and the mode toggle and send-code label go to onClick. Pressing back exits the
 * whole app.
 */
package com.bellavan.pinpianyi.view.login;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.animator.AnimatorUtil;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.http.BuryRetrofitManager;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.presenter.login.ILoginView;
import com.bellavan.pinpianyi.presenter.login.LoginPresenter;
import com.bellavan.pinpianyi.view.AdvertisementActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    @BindView(R.id.et_login_phone_input)
    EditText etLoginPhoneInput;
    @BindView(R.id.et_login_password_input)
    EditText etLoginPasswordInput;
    @BindView(R.id.btn_commit_login)
    Button btnCommitLogin;
    @BindView(R.id.iv_login_clear_phone)
    ImageView ivLoginClearPhone;
    @BindView(R.id.iv_login_clear_password)
    ImageView ivLoginClearPassword;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.tv_short_msg_login)
    TextView tvShortMsgLogin;
    @BindView(R.id.et_login_check_num)
    EditText etLoginCheckNum;
    @BindView(R.id.iv_login_clear_check)
    ImageView ivLoginClearCheck;
    @BindView(R.id.tv_login_send_check)
    TextView tvLoginSendCheck;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_check_num)
    LinearLayout llCheckNum;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;

    private DialogAlertView dialogAlertView;

    private LoginPresenter presenter;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_login);
        setTitleBarIsShow(false);
        setBaseBackgroundColor(R.color.white);
        // Binding has to come after setContentView, because the bound fields are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
        findViewById(R.id.tv_gongzhonghao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void addOnListener() {
        // Each clear icon is paired with its own input field, and the matching onViewClicked cases
        // clear that same pair.
        EditTextClearUtils.editTextInputOnListener(ivLoginClearPhone, etLoginPhoneInput);
        EditTextClearUtils.editTextInputOnListener(ivLoginClearPassword, etLoginPasswordInput);
        EditTextClearUtils.editTextInputOnListener(ivLoginClearCheck, etLoginCheckNum);
        // These two labels are not in the @OnClick list, so they go to onClick; the toggle and the
        // countdown detach and reattach this listener.
        tvLoginSendCheck.setOnClickListener(this);
        tvShortMsgLogin.setOnClickListener(this);
    }

    @Override
    protected void processData() {
        isFirstInterLogin();
        // switchPwdOrCheck starts false, meaning SMS-code mode, so the toggle label offers the
        // other mode, password login.
        tvShortMsgLogin.setText("密码登录");
        // The presenter only exists from this point on, so every handler that uses it assumes
        // processData has already run.
        presenter = new LoginPresenter(this, this);
        ssoNotice = getIntent().getStringExtra("ssoNotice");
        setting = getIntent().getStringExtra("setting");
        // When no service number has been stored, servicePhone stays null, the label keeps its
        // layout text, and callPhoneService does nothing.
        servicePhone = PreferencesUtils.getString(this, "servicePhone");
        if (servicePhone != null) {
            tvCallPhone.setText(servicePhone);
        }
        NewRetrofitManager.resetInit();
        BuryRetrofitManager.resetInit();
    }

    @OnClick({R.id.btn_commit_login, R.id.iv_login_clear_phone, R.id.iv_login_clear_password, R.id
            .tv_login_forget_pwd, R.id.iv_login_clear_check, R.id.btn_to_register, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_register:
                Intent btnRegister = new Intent(this, RegisterActivity.class);
                btnRegister.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(btnRegister);
                break;
            case R.id.btn_commit_login:
                // All three fields are read whatever the mode, but only the pair that matches
                // switchPwdOrCheck goes to the presenter.
                String phone = etLoginPhoneInput.getText().toString().trim();
                String password = etLoginPasswordInput.getText().toString().trim();
                String checkNum = etLoginCheckNum.getText().toString().trim();
                if (NoDoubleClick.noDoubleClick()) {
                    if (switchPwdOrCheck) {
                        //密码登录
                        presenter.CheckPwdLogin(phone, password);
                    } else {
                        //验证码登录
                        presenter.checkNumLogin(phone, checkNum);
                    }
                }
                break;
            case R.id.iv_login_clear_phone:
                EditTextClearUtils.clearAccountInfo(ivLoginClearPhone, etLoginPhoneInput);
                break;
            case R.id.iv_login_clear_password:
                EditTextClearUtils.clearAccountInfo(ivLoginClearPassword, etLoginPasswordInput);
                break;
            case R.id.iv_login_clear_check:
                EditTextClearUtils.clearAccountInfo(ivLoginClearCheck, etLoginCheckNum);
                break;
            case R.id.tv_login_forget_pwd:
                Intent forgetIntent = new Intent(this, ResetPasswordActivity.class);
                // The current phone entry is passed to the reset screen, and the password field is
                // cleared so an old password is not still there on return.
                forgetIntent.putExtra("oldPhone", etLoginPhoneInput.getText().toString().trim());
                startActivity(forgetIntent);
                etLoginPasswordInput.setText("");
                break;
            case R.id.tv_call_phone:
                callPhoneService();
                break;
            default:
                break;
        }
    }

    /**
     * Called first in processData, but currently has an empty body.
     */
    private void isFirstInterLogin() {
    }

    private void jumpToFill() {
        Intent intent = new Intent(this, FillInStoresActivity.class);
        intent.putExtra("inviteNum", "");
        startActivity(intent);
    }

    /**
     * true means password mode and false means SMS-code mode; it selects which presenter login
     * call the commit button makes.
     */
    private boolean switchPwdOrCheck = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Example: from the starting state (false) a tap runs toPwdLogin and sets the flag to
            // true, and the next tap sets it back to false and runs toCheckNumLogin.
            case R.id.tv_short_msg_login:
                //切换密码和验证码
                if (switchPwdOrCheck) {
                    switchPwdOrCheck = false;
                    toCheckNumLogin();
                } else {
                    toPwdLogin();
                    switchPwdOrCheck = true;
                }
                break;
            case R.id.tv_login_send_check:
                String phone = etLoginPhoneInput.getText().toString().trim();
                // Sends the trimmed phone text as it is; any checking of it happens in the
                // presenter.
                presenter.getCheckNum(phone, -1);
                break;
        }
    }

    /**
     * The toggle listener is removed before the swap starts and is only put back when the 1000 ms
     * show animation of the password row ends. Taps during the transition therefore do nothing,
     * which keeps the flag and the visible row in step. The SMS-code row is hidden over 500 ms.
     */
    public void toPwdLogin() {
        tvShortMsgLogin.setOnClickListener(null);
        tvLoginForgetPwd.setVisibility(View.VISIBLE);
        tvShortMsgLogin.setText("短信验证码登录");
        AnimatorUtil.goneAnim(llCheckNum, 500);
        AnimatorUtil.visibleAnim(llPwd, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tvShortMsgLogin.setOnClickListener(LoginActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Mirrors toPwdLogin: the toggle is disabled until the SMS-code row has finished showing. The
     * forgot-password link is hidden here because it only applies to password mode.
     */
    public void toCheckNumLogin() {
        tvShortMsgLogin.setOnClickListener(null);
        tvLoginForgetPwd.setVisibility(View.GONE);
        tvShortMsgLogin.setText("密码登录");
        AnimatorUtil.goneAnim(llPwd, 500);
        AnimatorUtil.visibleAnim(llCheckNum, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tvShortMsgLogin.setOnClickListener(LoginActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Does nothing if no service number is stored. Otherwise it asks for CALL_PHONE, and only when
     * that is granted does it open the dialer with a tel: URI built from servicePhone. A normal
     * denial and a "don't ask again" denial each open their own dialog from the base class.
     */
    public void callPhoneService() {
        if (servicePhone == null) {
            return;
        }
        requestRunPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionManager
                .PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                cancelPermissionDialog(deniedPermissions, new String[]{Manifest.permission
                        .CALL_PHONE});
            }

            @Override
            public void onNoAsked(List<String> noAskedPermissions) {
                userRefusePermissionsDialog(noAskedPermissions);
            }
        });
    }

    /**
     * Built the first time toFillInStoresPage runs and shown again on later calls.
     */
    private DialogAlertView dialogStoreInfo;

    @Override
    public void addStoresInfo() {

    }

    private String servicePhone;

    /**
     * Both are read from the launch intent's extras in processData and stay null when those extras
     * are absent.
     */
    private String ssoNotice = null;
    private String setting = null;

    /**
     * Builds a new "logged out" notice on every call, and touching outside the dialog does not
     * close it; neither button runs any code of its own.
     */
    public void ssoDialog() {
        DialogAlertView dialogSso = new DialogAlertView(this);
        dialogSso.builder();
        dialogSso.setTitle("下线通知");
        dialogSso.setDialogOnTouchClose(false);
        dialogSso.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setMsg("您的登录信息已失效，请重新登录").show();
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
    public void checkSmsCaptchaView(boolean isSetPassword) {

    }

    @Override
    public void toRegisterPage(Login loginCode) {

    }

    @Override
    public void loginSuccess() {
        // The phone is stored under "userPhone" before navigating, since finish() ends this screen
        // straight afterwards.
        PreferencesUtils.putString(this, "userPhone", etLoginPhoneInput.getText().toString().trim());
        adDateInfo = presenter.getCacheAdInfo();
        // 表示要跳转广告
        ToastUtils.showShortToast("登录成功");
        // With no cached ad, MainActivity opens alone. Otherwise both are started together with
        // the ad screen on top, so leaving the ad screen lands on MainActivity.
        if (adDateInfo == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent adIntent = new Intent(this, AdvertisementActivity.class);
            // The extra's key follows the runtime type: anything that is not an AdGoodsListBean is
            // cast to AdLaunchListBean.
            if (adDateInfo instanceof AdGoodsListBean) {
                adIntent.putExtra("AdGoodsListBean", (AdGoodsListBean) adDateInfo);
            } else {
                adIntent.putExtra("AdLaunchListBean", (AdLaunchListBean) adDateInfo);
            }
            startActivities(new Intent[]{new Intent(this, MainActivity.class), adIntent});
        }
        // Removes the login screen from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void error(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void getCheckNumOk() {

    }

    /**
     * Both review outcomes open the same RegistCheckActivity.
     */
    @Override
    public void intentReviewPage() {
        startActivity(new Intent(this, RegistCheckActivity.class));
    }

    @Override
    public void intentReviewFailPage() {
        startActivity(new Intent(this, RegistCheckActivity.class));
    }

    /**
     * The send-code label is disabled while the countdown runs, so a new code cannot be requested
     * until againStartDownTime reattaches the listener.
     */
    @Override
    public void updateTime(String time) {
        tvLoginSendCheck.setText(time + getResources().getString(R.string.register_check_time_right));
        tvLoginSendCheck.setOnClickListener(null);
    }

    @Override
    public void setAccountNoExistDialog() {
        // Built once and reused. The register button reads the phone field at the moment it is
        // clicked, so a reused dialog still passes the current number as "rollPhone".
        if (dialogAlertView == null) {
            dialogAlertView = new DialogAlertView(this);
            dialogAlertView.builder()
                    .setTitle("温馨提示")
                    .setMsg("您的手机号未注册，是否前往注册？")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("立即注册", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("rollPhone", etLoginPhoneInput.getText().toString().trim());
                    startActivity(intent);
                }
            }).show();
        } else {
            dialogAlertView.show();
        }
    }

    @Override
    public void toSetPwd() {
    }

    @Override
    public void toFillInStoresPage() {
        if (dialogStoreInfo == null) {
            dialogStoreInfo = new DialogAlertView(this);
            dialogStoreInfo.builder()
                    .setTitle("店铺信息未填写完整")
                    .setMsg("是否前往补充？")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("立即填写", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this, FillInStoresActivity.class);
                    startActivity(intent);
                }
            }).show();
        } else {

            dialogStoreInfo.show();
        }
    }

    @Override
    public void switchCheckNumlogin() {
        Intent checkIntent = new Intent(this, LoginCheckActivity.class);
        // Passes the trimmed phone entry on to LoginCheckActivity under "phone".
        checkIntent.putExtra("phone", etLoginPhoneInput.getText().toString().trim());
        startActivity(checkIntent);
    }

    @Override
    public void againStartDownTime() {
        tvLoginSendCheck.setOnClickListener(this);
        tvLoginSendCheck.setText(R.string.register_check_text);
    }

    /**
     * Holds the presenter's cached ad, which is an AdGoodsListBean, an AdLaunchListBean, or null;
     * it is set in loginSuccess.
     */
    private Object adDateInfo;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * super is not called. Instead this screen finishes, AppManager exits the app, and the
     * analytics agent is told the process is ending.
     */
    @Override
    public void onBackPressed() {
        finish();
        AppManager.getAppManager().AppExit();
        MobclickAgent.onKillProcess(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
