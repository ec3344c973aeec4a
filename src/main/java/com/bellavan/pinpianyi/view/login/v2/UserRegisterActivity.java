/*
 * Runs the first sign-up step. The user enters a phone number, and the next button, clickable only
 * while RegexUtils.checkPhone accepts it, opens SendCodeActivity in register mode with that
 * number. On the first window focus an agreement popup appears after a delay: declining closes the
 * page, and agreeing re-validates the number. A help popup offers online support or a phone
 * dialer, and shows an explanation before requesting the call permission when it is missing.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.tools.AppGlobalData;
import com.bellavan.pinpianyi.utils.OnLineUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.RegisterHideInfoPop;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class UserRegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone_num)
    MyEditText et_phone_num;
    @BindView(R.id.btn_next)
    Button btn_next;
    String phone;
    /**
     * The agreement popup, shown once after the first focus.
     */
    RegisterHideInfoPop mHideMsgInfoPop;
    HideMsgInfoPop mHideHelpInfoPop;

    /**
     * True until the first focus change, so the delayed agreement popup is scheduled only once.
     */
    private boolean isFirster = true;

    @Override
    protected void loadActivityLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }

        setContentView(R.layout.activity_user_register);
        setShownTitle("");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBackTvText("返回", -13487565, 0);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
        // Prefills from the "enterPhone" extra. setText fires the watcher, so a valid number
        // enables the button at once.
        String enterPhone = getIntent().getStringExtra("enterPhone");
        et_phone_num.setText(enterPhone);

    }

    @Override
    protected void addOnListener() {
        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * For example, text that checkPhone rejects, such as an incomplete number, leaves the button
     * unclickable with the no-data background.
     */
    private void verificationData(String num) {
        if (RegexUtils.checkPhone(num)) {
            btn_next.setClickable(true);
            btn_next.setBackgroundResource(R.drawable.selector_login_button_commit);
        } else {
            btn_next.setClickable(false);
            btn_next.setBackgroundResource(R.drawable.shape_circle_no_data);
        }
    }

    @OnClick({R.id.btn_next,  R.id.tv_contact})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                jumpToSendCode();
                break;

            case R.id.tv_contact:
                // Anchored on tv_right, which is not declared here and so comes from BaseActivity.
                mHideHelpInfoPop.showAndGetData(tv_right);
                break;
        }
    }

    private void jumpToSendCode() {
        Intent intent = new Intent(this, SendCodeActivity.class);
        intent.putExtra("sendCodeType", SendCodeActivity.USER_REGISTER);
        // Sends the raw field text. The button is only clickable after checkPhone has accepted
        // that text.
        intent.putExtra("phoneNum", et_phone_num.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void processData() {
        // A non-empty "phone" extra overrides the field and goes through the watcher's validation;
        // otherwise the button is explicitly disabled.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            et_phone_num.setText(phone);
        } else {
            btn_next.setClickable(false);
        }
        mHideMsgInfoPop = new RegisterHideInfoPop(this);
        mHideMsgInfoPop.setOnPopClickListener(new RegisterHideInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                // Declining the agreement leaves the sign-up page.
                finish();
            }

            @Override
            public void onAgree() {
                String num = et_phone_num.getText().toString();
                // Re-applies validation to the current field text once the agreement is accepted.
                verificationData(num);
            }

            @Override
            public void onClause(int position) {
                // Position 0 opens the user agreement page and any other position opens the
                // privacy policy, both in WebLoadActivity.
                Intent intent = new Intent(UserRegisterActivity.this, WebLoadActivity.class);
                if (position == 0){
                    intent.putExtra("title", "拼便宜用户协议");
                    intent.putExtra("url", getString(R.string.user_agreement));
                }else {
                    intent.putExtra("title", "个人信息保护及隐私政策");
                    intent.putExtra("url", getString(R.string.user_privacyt));
                }

                startActivity(intent);
            }
        });

        mHideHelpInfoPop = new HideMsgInfoPop(this);
        mHideHelpInfoPop.setTitle("");
        mHideHelpInfoPop.setContent("遇到问题,需要帮助");
        // The disagree button is reused for online support and the agree button for phone support.
        mHideHelpInfoPop.setDisagreeStyle("在线客服", R.drawable.shape_circle_main2);
        mHideHelpInfoPop.setAgreeStyle("电话客服", R.drawable.shape_circle_main2);
        mHideHelpInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                OnLineUtils.jumpToOnLineService(UserRegisterActivity.this, et_phone_num);
            }

            @Override
            public void onAgree() {
                // If CALL_PHONE is already held, the dialer opens directly. Otherwise an
                // explanation popup comes first, and the system request runs only if the user
                // continues.
                if (PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
                    callPhone();
                } else {
                    HideMsgInfoPop mHideMsgInfoPop = new HideMsgInfoPop(UserRegisterActivity.this);
                    mHideMsgInfoPop.setTitle("授权说明");
                    mHideMsgInfoPop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
                    mHideMsgInfoPop.setDisagreeStyle("取消", 0);
                    mHideMsgInfoPop.setAgreeStyle("继续", 0);
                    mHideMsgInfoPop.show(et_phone_num);
                    mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                        @Override
                        public void onDisagree() {

                        }

                        @Override
                        public void onAgree() {
                            RxPermissions rxPermissions = new RxPermissions(UserRegisterActivity.this);
                            // RxPermissions emits true when the permission is granted. A refusal
                            // shows a toast and does not dial.
                            rxPermissions
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            callPhone();
                                        } else {
                                            ToastUtils4.showToast("请打开对应权限");
                                        }
                                    });
                        }
                    });
                }

            }
        });
    }

    private void callPhone() {
        // Falls back to a fixed number when no contact info has been loaded into AppGlobalData.
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        String customServiceTel = AppGlobalData.mUserContactus == null ? "400-000-0000" : AppGlobalData.mUserContactus.customerServiceTelephone;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customServiceTel)));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirster) {
            // The delay gives the window time to attach. The destroyed and window-token checks
            // keep the popup from being anchored to a page that has closed or a view that is not
            // attached.
            new Handler().postDelayed(() -> {
                if (!isDestroy() && btn_next.getWindowToken() != null) {
                    mHideMsgInfoPop.show(btn_next);
                }
            }, 500);
        }
        isFirster = false;
    }

    /**
     * Does not call super. A fresh popup is created on each press, and the page closes only when
     * the user confirms.
     */
    @Override
    public void onBackPressed() {
        HideMsgInfoPop mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setContent("点击“返回”将中断注册，确认返回?");
        mHideMsgInfoPop.show(btn_next);
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {

            }

            @Override
            public void onAgree() {
                finish();
            }
        });
    }
}
