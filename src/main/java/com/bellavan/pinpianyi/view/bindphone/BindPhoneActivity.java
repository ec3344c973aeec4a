/*
 * A WeChat user with no linked phone enters a number and an SMS code on this screen. onClick
 * checks the number and asks the presenter for a code, or calls bind, which puts the phone, the
 * code and the WeChat fields into a map for BindPhonePresenter. The outcome comes back through the
 * IView callbacks: a success or either review state opens the main page with the task cleared, a
 * new account opens registration, and a missing shop opens the shop data form.
 */
package com.bellavan.pinpianyi.view.bindphone;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.presenter.login.LoginPresenter;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.login.bean.LoginWechatBody;
import com.bellavan.pinpianyi.view.login.v2.NewFillShopDataActivity;
import com.bellavan.pinpianyi.view.login.v2.UserRegisterActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.WeakHashMap;

/**
 * Binds a phone to the WeChat account that signed in without one (Login2Activity.bindPhone, extra
 * "data" = LoginWechatBody): the phone gets an SMS code, then phone + code + the WeChat ids go to
 * BindPhonePresenter, whose result comes back through LoginPresenter like a login.
 */
public class BindPhoneActivity extends BaseActivity implements IBindPhoneContract.IView {
    @BindView(R.id.title_tips)
    TextView titleTips;
    @BindView(R.id.et_phone)
    TextInputEditText etPhone;
    @BindView(R.id.et_code)
    TextInputEditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.commit)
    MaterialButton commit;

    /**
     * The WeChat profile from the launching Intent; when the extra is missing it is null, and bind
     * then sends only the phone and the code.
     */
    LoginWechatBody data;
    LoginPresenter loginPresenter;
    BindPhonePresenter presenter;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_bind_phone);
        setShownTitle("绑定手机号");
        setBaseBackgroundColor(R.color.white);
        // ButterKnife.bind must follow setContentView, because it looks up the @BindView views in
        // the layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        data = (LoginWechatBody) getIntent().getSerializableExtra("data");
        if (data != null && !TextUtils.isEmpty(data.nickName)) {
            titleTips.setText("微信账号「" + data.nickName + "」尚未绑定手机号，请绑定");
        }
        loginPresenter = new LoginPresenter(this, this);
        // loginPresenter is created first because BindPhonePresenter takes it, and the bind result
        // reaches this screen's callbacks through it.
        presenter = new BindPhonePresenter(this, loginPresenter);
    }

    public void onClick(View view) {
        // getText can return null, so the phone falls back to "" before trimming.
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (!RegexUtils.checkPhone(phone)) {
                    toast("手机号码不正确,请检查");
                    return;
                }
                // A code is requested only for a number that passes checkPhone.
                presenter.sendSms(phone);
                break;
            case R.id.commit:
                bind();
                break;
            case R.id.tv_link:
                // tv_link leaves the screen without binding.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void bind() {
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
        String code = etCode.getText() == null ? "" : etCode.getText().toString().trim();
        // The phone is checked again here, since it may have changed after the code was sent.
        if (!RegexUtils.checkPhone(phone)) {
            toast("手机号码不正确,请检查");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", phone);
        params.put("smsCaptcha", code);
        if (data != null) {
            params.put("openId", data.openId);
            params.put("unionId", data.unionId);
            params.put("nickName", data.nickName);
            params.put("wechatHeadUrl", data.wechatHeadUrl);
        }
        presenter.binPhone(params);
    }

    @Override
    public void loginSuccess() {
        hideDialog();
        // Stores the bound number under "userPhone" before leaving for the main page.
        PreferencesUtils.putString(this, "userPhone", etPhone.getText().toString().trim());
        ToastUtils.showShortToast("登录成功");
        jumpToMainPage();
    }

    private void jumpToMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // from the main page cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void toRegisterPage(Login loginBean) {
        hideDialog();
        Intent intent = new Intent(this, UserRegisterActivity.class);
        // The phone typed here goes to registration as "enterPhone", and this screen stays open
        // beneath it.
        intent.putExtra("enterPhone", etPhone.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void toFillInStoresPage() {
        // Opens the shop data form for the typed phone; this screen stays in the back stack.
        NewFillShopDataActivity.startActivity(this, etPhone.getText().toString().trim());
    }

    @Override
    public void intentReviewFailPage() {
        // A failed review leads to the main page, like a successful login, but with no toast and
        // without saving the phone.
        jumpToMainPage();
    }

    @Override
    public void intentReviewPage() {
        // A pending review also opens the main page, on the same terms as a failed one.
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
    public void toSetPwd() {
    }

    @Override
    public void switchCheckNumlogin() {
    }

    @Override
    public void addStoresInfo() {
    }
}
