/*
 * Login screen that offers SMS-code, password, one-click carrier and WeChat sign-in, and sends the
 * user to registration, password setup or the main page depending on presenter results. Taps are
 * gated twice: GlobalUtils.isAgreeClause sends the user to ClauseActivity when the terms were
 * never accepted, and the on-screen checkbox must be ticked before a login request is sent. The
 * activity drives LoginPresenter and RegisterPresenter, which answer through the ILoginView,
 * IRegisterView and RegisterProView callbacks implemented here, while WeChat auth codes arrive as
 * LoginWechatEvent on EventBus. The branch loginOp takes depends on which input rows are visible,
 * and presenter callbacks such as getCheckNumOk and updateTime reveal those rows. processData must
 * create the presenters before any click handler uses them, and onDestroy undoes the EventBus
 * registration, the countdown timer and the static one-click UI config.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.presenter.login.ILoginView;
import com.bellavan.pinpianyi.presenter.login.IRegisterView;
import com.bellavan.pinpianyi.presenter.login.LoginPresenter;
import com.bellavan.pinpianyi.presenter.login.RegisterPresenter;
import com.bellavan.pinpianyi.presenter.login.RegisterProPresenter;
import com.bellavan.pinpianyi.presenter.login.RegisterProView;
import com.bellavan.pinpianyi.tools.AppGlobalData;
import com.bellavan.pinpianyi.tools.LoginError;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LogUtils;
import com.bellavan.pinpianyi.utils.OnLineUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.AdvertisementActivity;
import com.bellavan.pinpianyi.view.ClauseActivity;
import com.bellavan.pinpianyi.view.bindphone.BindPhoneActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.login.LoginCheckActivity;
import com.bellavan.pinpianyi.view.login.bean.CityInfo;
import com.bellavan.pinpianyi.view.login.bean.LoginWechatBody;
import com.bellavan.pinpianyi.view.login.interfacce.ILoginWechatInterface;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.SelectEnvPop;
import com.bellavan.pinpianyi.wxapi.LoginWechatEvent;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixrenix.jiyansdk.AuthHelper;
import com.ixrenix.jiyansdk.GlobalAuthInfo;
import com.ixrenix.jiyansdk.ui.CustomUIConfig;
import com.ixrenix.jiyansdk.ui.LoginActivityCallback;
import com.ixrenix.jiyansdk.utils.JiYanException;
import com.ixrenix.jiyansdk.utils.NetworkInfo;
import com.ixrenix.jiyansdk.utils.OperatorType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Login2Activity extends BaseActivity implements ILoginView, ILoginWechatInterface, IRegisterView, RegisterProView {
    public static final int TO_REGISTER = 1;
    @BindView(R.id.rv_logins)
    RecyclerView rvLogins;
    @BindView(R.id.et_input_phone)
    MyEditText et_input_phone;
    @BindView(R.id.et_input_code)
    MyEditText et_input_code;
    @BindView(R.id.tv_back_data)
    TextView tv_back_data;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.ll_get_code)
    LinearLayout ll_get_code;
    @BindView(R.id.et_pwd)
    MyEditText et_pwd;
    @BindView(R.id.ll_login_pwd)
    LinearLayout ll_login_pwd;
    @BindView(R.id.cb_rule)
    CheckBox cb_rule;
    @BindView(R.id.tv_user_rule)
    TextView tvUserRule;
    @BindView(R.id.tv_clause)
    TextView tvClause;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tv_have_problem)
    TextView tvHaveProblem;
    @BindView(R.id.tv_user_register)
    TextView tvUserRegister;
    @BindView(R.id.tv_current_env)
    TextView tv_current_env;
    @BindView(R.id.v_get_code)
    View v_get_code;
    @BindView(R.id.btn_location_login)
    TextView btnLocationLogin;

    /**
     * Created in processData; every login, code request and WeChat path goes through this
     * presenter, so it must exist before the first click or event is handled.
     */
    LoginPresenter mLoginPresenter;
    RegisterPresenter mRegisterPresenter;
    /**
     * Help popup opened from the "need help" link; its two buttons lead to online service and to
     * the phone dialer.
     */
    HideMsgInfoPop mHideMsgInfoPop;
    /**
     * Shown by toSetPwd when the account has no password yet; its buttons open SendCodeActivity
     * with type 2 or type 4.
     */
    HideMsgInfoPop mSetPwdHidePop;
    private RegisterProPresenter mRegisterProPresenter;
    /**
     * Holds whatever the presenter cached for the post-login ad: an AdGoodsListBean, an
     * AdLaunchListBean, or null when there is nothing to show.
     */
    private Object adDateInfo;
    String defaultCodeTxt = "获取验证码";
    /**
     * True until the first countdown tick, so updateTime moves focus and the keyboard to the code
     * field only once per activity instance.
     */
    boolean isFirsterKey = true;
    /**
     * Permission explanation popup; while it is showing, dispatchTouchEvent swallows all touches
     * to the activity. It is recreated on each request and never cleared, so only isShowing
     * decides the blocking.
     */
    HideMsgInfoPop clausePop;
    private LoginTypeAdapter adapter;

    /**
     * Set from hwCreateUserSupportInputAddressBack and forwarded to LoginPwdActivity; when true
     * the register link is also hidden.
     */
    boolean isHuaWeiRegister = false;
    /**
     * Last view passed to onClickView, kept so onNewIntent can replay that click.
     */
    public View mClickView;


    /**
     * When an intent reaching this existing instance carries jumpToPageType greater than 0, the
     * last click is run again, which lets a tap that was routed to ClauseActivity be repeated. If
     * nothing was clicked yet, mClickView is null and onClickView returns at once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int jumpToPageType = intent.getIntExtra("jumpToPageType", 0);
        if (jumpToPageType > 0) {
            onClickView(mClickView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the LoginWechatEvent posted after
        // WeChat authorization would never reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because SelectEnvPop, opened from the environment label, can
        // change the base URL while this screen stays alive.
        jageSwitchEnvironment();
        MyApplication.mWaterBean = null;
    }

    /**
     * Maps the current base URL to an environment label. Most environments show the label; the
     * production host and two other hosts hide it, and an unknown URL leaves the label's
     * visibility and text unchanged.
     */
    private void jageSwitchEnvironment() {
        String mHeadUrl = HttpConsManager.getInstance().getHeadUrl(this);
        switch (mHeadUrl) {
            case "https://gateway.dev.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：开发1环境");
                break;
            case "https://gateway.dev2.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：开发2环境");
                break;
            case "https://gateway.dev3.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：开发3环境");
                break;
            case "https://gateway.alpha.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：alpha环境");
                break;
            case "https://gateway.beta.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：Beat环境");
                break;
            case "https://gateway.cloud.app.example":
                tv_current_env.setVisibility(View.GONE);
                tv_current_env.setText("当前环境：演示环境");
                break;
            case "https://gateway.test2.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：test2环境");
                break;
            case "https://gateway.test.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：test环境");
                break;
            case "https://gateway.app.example":
                tv_current_env.setVisibility(View.GONE);
                break;
            case "https://gateway.cqdev.app.example":
                tv_current_env.setVisibility(View.VISIBLE);
                tv_current_env.setText("当前环境：重庆测试服");
                break;
            case "https://gateway.app-net.example":
                tv_current_env.setVisibility(View.GONE);
                tv_current_env.setText("当前环境：火山");
                break;
            default:
                break;
        }

    }

    @Override
    protected void loadActivityLayout() {
        // Status bar colour and dark text are only set from API 23 on, where light status bars
        // with dark icons are supported.
        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_login2);
        setTitleBarIsShow(false);
        setBaseBackgroundColor(R.color.white);

        // Binding must happen after setContentView, otherwise the @BindView fields stay null.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
        // Alternative login methods are shown as a horizontal row; the type ids 1 and 2 in the
        // list are what the click listener switches on.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLogins.setLayoutManager(linearLayoutManager);
        rvLogins.setAdapter(adapter = new LoginTypeAdapter());
        List<LoginTypeBean> data = new ArrayList<LoginTypeBean>() {{
            add(new LoginTypeBean(1, "微信登录", R.drawable.ic_wechat_login));
            add(new LoginTypeBean(2, "密码登录", R.drawable.ic_pwd_login));
        }};
        adapter.setNewInstance(data);
        // These item clicks bypass onClickView, so only the checkbox, not
        // GlobalUtils.isAgreeClause, guards the WeChat path, and the password path has no
        // agreement check here.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int type = ((LoginTypeBean) adapter.getItem(position)).getType();
                switch (type) {
                    case 1:
                        getWechatCode();

                        break;
                    case 2:
                        push2LoginPwd();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hands the typed phone (trimmed, may be empty) and the register flag to the password login
     * screen instead of logging in here.
     */
    private void push2LoginPwd() {
        Intent intent = new Intent(this, LoginPwdActivity.class);
        intent.putExtra("phone", et_input_phone.getText().toString().trim());
        intent.putExtra("isHuaWeiRegister", isHuaWeiRegister);
        startActivity(intent);
    }


    /**
     * Starts WeChat authorization; the resulting code comes back later through the
     * LoginWechatEvent handled in onEvent, not as a return value.
     */
    private void getWechatCode() {
        if (!cb_rule.isChecked()) {
            toast("请同意拼便宜用户协议，隐私政策");
            return;
        }
        WeiXinPay.getInstance(this).login();
    }


    @Override
    protected void addOnListener() {
        // Both watchers re-evaluate the login button on every keystroke, so it becomes enabled as
        // soon as the required fields are non-empty.
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

          et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        
    }

    /**
     * 验证输入的数据不符合规范，设置按钮不可点击
     */
    private void verificationData() {
        // Button state follows visible rows: empty phone always disables it; with the password row
        // visible both phone and password must be non-empty; otherwise a phone alone is enough.
        // E.g. phone "138..." and hidden password row gives an enabled button. The code field is
        // never checked here; codeLogin does that.
        if (TextUtils.isEmpty(et_input_phone.getText().toString())) {
            btn_login.setClickable(false);
            btn_login.setBackgroundResource(R.drawable.shape_circle_no_data);
        } else {
            if (ll_login_pwd.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    btn_login.setClickable(false);
                    btn_login.setBackgroundResource(R.drawable.shape_circle_no_data);
                } else {
                    btn_login.setClickable(true);
                    btn_login.setBackgroundResource(R.drawable.selector_login_button_commit);
                }
            } else {
                btn_login.setClickable(true);
                btn_login.setBackgroundResource(R.drawable.selector_login_button_commit);
            }
        }

    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login, R.id.tv_get_code,
            R.id.tv_user_rule, R.id.tv_clause, R.id.tv_have_problem, R.id.tv_user_register, R.id.tv_current_env, R.id.btn_location_login})
    public void onClickView(View view) {
        // Guards the replay from onNewIntent before any click has been recorded.
        if (view == null) return;
        mClickView = view;
        switch (view.getId()) {
            // Every action except getting a code, the two agreement links and the environment
            // switch first requires the global clause agreement; without it the user is sent to
            // ClauseActivity instead.
            case R.id.btn_location_login: //一键登录
                if (GlobalUtils.isAgreeClause()) {
                    oneKeyLogin();

                } else {
                    Intent intent = new Intent(Login2Activity.this, ClauseActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_forget_pwd:    //忘记密码
                if (GlobalUtils.isAgreeClause()) {
                    jumpToRetievePwd();
                } else {
                    Intent intent = new Intent(Login2Activity.this, ClauseActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_login: //登录
                // 没有同意隐私政策的 。只弹出隐私理政策让他们选着 同意不同意
                if (GlobalUtils.isAgreeClause()) {
                    loginOp();
                } else {
                    Intent intent = new Intent(Login2Activity.this, ClauseActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_get_code:  //获取验证码
                String trim = et_input_phone.getText().toString().trim();
                // While the countdown label is visible a code was just requested, so repeated taps
                // are ignored until againStartDownTime hides it.
                if (tv_back_data.getVisibility() == View.GONE) {
                    mLoginPresenter.getCheckNum(trim, 2);
                }
                break;
            case R.id.tv_user_rule:  //拼便宜用户协议
                jumpToUserRule();
                break;
            case R.id.tv_clause: //隐私权政策
                jumpToClause();
                break;
            case R.id.tv_have_problem: //遇到问题，需要帮助
                if (GlobalUtils.isAgreeClause()) {
                    mHideMsgInfoPop.showAndGetData(et_input_phone);
                } else {
                    Intent intent = new Intent(Login2Activity.this, ClauseActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_user_register: //注册
                if (GlobalUtils.isAgreeClause()) {
                    String phone = et_input_phone.getText().toString().trim();
                    Intent intent2 = new Intent(Login2Activity.this, UserRegisterActivity.class);
                    intent2.putExtra("enterPhone", phone);
                    startActivity(intent2);
                } else {
                    Intent intent = new Intent(Login2Activity.this, ClauseActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_current_env:
                // Lets the user pick another backend environment; the new label appears through
                // jageSwitchEnvironment on the next resume.
                new SelectEnvPop(this).show(tv_current_env);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转拼便宜用户协议页面
     */
    private void jumpToUserRule() {
        Intent intent = new Intent(Login2Activity.this, WebLoadActivity.class);
        intent.putExtra("title", "拼便宜用户协议");
        intent.putExtra("url", getString(R.string.user_agreement));
        startActivity(intent);
    }

    /**
     * Configures the one-click auth popup and launches it. The token from a successful
     * authorization is forwarded to the presenter, and SDK errors are shown through LoginError.
     */
    private void oneKeyLogin() {
        if (!cb_rule.isChecked()) {
            toast("请同意拼便宜用户协议,隐私政策");
            return;
        }

        /**
         * 恢复默认UI配置属性值
         */
        CustomUIConfig.reset();
        CustomUIConfig.isLandspace = false;
        CustomUIConfig.isPopupStyle = true;
        CustomUIConfig.popupStyle = 2;
        //弹窗样式属性设置 - 设置弹框背景
        CustomUIConfig.backgroundImgID = R.drawable.shape_circle_bg_self;
        // Popup height is half the screen height converted to dp plus 60, e.g. a half height of
        // 320 dp gives 380 dp; width is the full screen width in dp.
        CustomUIConfig.popupViewHeight = DensityUtil.px2dp(this, ScreenUtils.getScreenHeight() / 2) + 60;
        CustomUIConfig.popupViewWidth = DensityUtil.px2dp(this, ScreenUtils.getScreenWidth());
        //弹窗样式属性设置 - 圆角弹框
        CustomUIConfig.popupViewCornerRadius = true;
        CustomUIConfig.popupViewBottomInScreen = true;
        // 设置slogon 文字是否隐藏
        CustomUIConfig.sloganHidden = true;
        //隐藏LOGO图标
        CustomUIConfig.logoHidden = true;

        CustomUIConfig.numberColor = Color.parseColor("#323233");

        CustomUIConfig.loginBtnTextSize = 18; // 登录按钮属性设置
        // Button width leaves 80 dp of margin in total, e.g. a 360 dp wide screen gives a 280 dp
        // button.
        CustomUIConfig.loginBtnWidth = DensityUtil.px2dp(this, ScreenUtils.getScreenWidth()) - 80; //单位 dp
        CustomUIConfig.loginBtnHeight = 44; // 单位 dp;
        //登录按钮属性设置
        CustomUIConfig.loginBtnImgID = getResources().getIdentifier("selector_login_button_commit", "drawable", getPackageName());
        //登录按钮属性设置 - 设置登录按钮 Y 坐标，单位 dp
        CustomUIConfig.loginBtnOffsetY = 140;
        // 设置“切换账号” 文字
        CustomUIConfig.switchAccText = "切换账号";
        // 切换账号 TextView 字体大小，单位 sp
        CustomUIConfig.switchAccTextSize = 16;
        // 切换账号 TextView 字体颜色
        CustomUIConfig.switchAccTextColor = Color.parseColor("#969799");
        CustomUIConfig.switchAccHidden = false;
        // 切换账号 TextView 距顶部 Y 坐标，单位 dp
        CustomUIConfig.switchAccOffsetY = 200;
        CustomUIConfig.numberSize = 21;
        // 设置号码 textView 距顶部 Y 坐标，单位 dp
        CustomUIConfig.numberOffsetY = 80;
        CustomUIConfig.numberBold = true;
        // The SDK's own agreement box starts unchecked, so the user must tick it inside the popup
        // as well as cb_rule.
        CustomUIConfig.clauseCheckState = false;
        CustomUIConfig.clauseCheckHidden = false;
        CustomUIConfig.clauseCheckedImgID = R.drawable.ic_check_true;
        CustomUIConfig.clauseUncheckedImgID = R.drawable.ic_check_false;
        //隐私条款CheckBox相对条款控件的位置属性设置,居顶
        CustomUIConfig.clauseCheckBoxGravity = CustomUIConfig.GravityType.TOP;
        // 隐私条款 TextView 的颜色值
        CustomUIConfig.clauseBaseColor = 0xff969799;
        CustomUIConfig.clauseColor = 0xff4e8dff;
        // 设置隐私条款字体大小
        CustomUIConfig.clauseTextSize = 12;
        AuthHelper.startLoginActivity(this, null, new LoginActivityCallback() {
            @Override
            public void oneClickLoginCompletion(String token) {
                // 返回电信、移动、联通、其他、未知
                OperatorType operator = NetworkInfo.getOperatorType();
                String carrier = OperatorType.getString(operator);
                String authCode = "";
                if (operator == OperatorType.CTCC)
                    // 电信才有值
                    authCode = GlobalAuthInfo.getAuthCode();

                String sdkVersion = AuthHelper.getSDKVersion();

                oneKeyLoginToServie(token, carrier, authCode, sdkVersion);
                // The SDK popup is closed right after the request is handed off; the server answer
                // then arrives through the usual view callbacks such as loginSuccess or
                // toRegisterPage.
                AuthHelper.closeLoginActivity();
                LogUtils.d("carrier:" + carrier);
            }

            @Override
            public void clickedCloseButton() {
            }

            @Override
            public void clickedSwitchAccountButton() {
                // 切换账号方法目前没有具体功能
            }

            @Override
            public void aExceptionOccurred(JiYanException exception) {
                LoginError.showLoginError(Login2Activity.this, exception);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super drops every touch while the permission explanation
        // is open, so the screen behind cannot be used until it is dismissed.
        if (clausePop != null && clausePop.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * jiyan sdk 一键登录
     *
     * @param oneKeyToken token
     * @param carrierVal  运营商
     * @param additionVal 若是电信用户，返回 authcode，否则为空字符串
     * @param jiYanSdkVer SDK版本信息
     */
    private void oneKeyLoginToServie(String oneKeyToken, String carrierVal, String additionVal, String jiYanSdkVer) {
        // Thin wrapper; all four values go unchanged to the presenter.
        mLoginPresenter.oneKeyLogin(oneKeyToken, carrierVal, additionVal, jiYanSdkVer);
    }

    /**
     * 忘记密码页面
     */
    private void jumpToRetievePwd() {
        Intent intent = new Intent(this, RetrievePwdActivity.class);
        // Unlike the other navigation helpers, the phone is passed without trimming.
        intent.putExtra("phoneNum", et_input_phone.getText().toString());
        startActivity(intent);
    }

    /**
     * 隐私权政策
     */
    private void jumpToClause() {
        Intent intent = new Intent(this, WebLoadActivity.class);
        intent.putExtra("title", "个人信息保护及隐私政策");
        intent.putExtra("url", getString(R.string.user_privacyt));
        startActivity(intent);
    }

    /**
     * 登录操作
     */
    private void loginOp() {
        // Three modes: with the password row visible it logs in by password; with the code row
        // visible it logs in by code; with neither it requests a code, whose getCheckNumOk
        // callback reveals the code row so the next tap takes the code branch. The phone must pass
        // RegexUtils.checkPhone in all three.
        if (!cb_rule.isChecked()) {
            toast("请同意拼便宜用户协议,隐私政策");
            return;
        }
        if (ll_login_pwd.getVisibility() == View.VISIBLE) { //账号密码登录
            boolean checkPhone = RegexUtils.checkPhone(et_input_phone.getText().toString().trim());
            if (!checkPhone) {
                toast("手机号码不正确,请检查");
                return;
            }
            if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                toast("请输入密码");
                return;
            }
            KeyboardUtils.hideSoftInput(et_pwd);
            // The password is trimmed only for the empty check; the value sent keeps any leading
            // or trailing spaces.
            mLoginPresenter.CheckPwdLogin(et_input_phone.getText().toString().trim(), et_pwd.getText().toString());
        } else if (ll_get_code.getVisibility() == View.VISIBLE) { // 验证码登录 发起验证码登录
            boolean checkPhone = RegexUtils.checkPhone(et_input_phone.getText().toString().trim());
            if (!checkPhone) {
                toast("手机号码不正确,请检查");
                return;
            }
            codeLogin();
        } else {
            boolean checkPhone = RegexUtils.checkPhone(et_input_phone.getText().toString().trim());
            if (!checkPhone) {
                toast("手机号码不正确,请检查");
                return;
            }
            //请求验证码
            mLoginPresenter.getCheckNum(et_input_phone.getText().toString().trim(), 2);
        }
    }

    /**
     * 验证码登录
     */
    private void codeLogin() {
        // Phone format was already checked by loginOp; only an empty code is rejected here.
        String phoneNum = et_input_phone.getText().toString().trim();
        String trim = et_input_code.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            toast("请输入验证码");
            return;
        }
        mLoginPresenter.checkNumLogin(phoneNum, trim);
    }

    /**
     * 跳转到发送验证码页面
     */
    private void jumpToSendConde(int type) {
        Intent intent = new Intent(this, SendCodeActivity.class);
        intent.putExtra("phoneNum", et_input_phone.getText().toString().trim());
        intent.putExtra("sendCodeType", type);
        startActivity(intent);
    }

    /**
     * Restores the last phone saved by loginSuccess or setRegitstSuccess, builds the presenters
     * and wires up both popups.
     */
    @Override
    protected void processData() {
        //获取上一次输入的手机号码记忆下来
        String phone = PreferencesUtils.getString(this, "userPhone");
        et_input_phone.setText(phone);
        // 初始化登录按钮不可点击
        btn_login.setClickable(false);
        // Called explicitly so the button state matches the restored phone number right away.
        verificationData();
        mRegisterPresenter = new RegisterPresenter(this, this);
        mLoginPresenter = new LoginPresenter(this, this);
        // The WeChat interface is set separately from the constructor, so WeChat results reach
        // this activity through ILoginWechatInterface, e.g. bindPhone.
        mLoginPresenter.setiLoginWechatInterface(this);
         mRegisterProPresenter = new RegisterProPresenter(this);

        mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setTitle("");
        mHideMsgInfoPop.setCloseVisibility(View.VISIBLE);
        mHideMsgInfoPop.setContent("遇到问题，需要帮助", 0xff7d7e80);
        mHideMsgInfoPop.setDisagreeStyle("在线客服", R.drawable.shape_circle_main2);
        mHideMsgInfoPop.setAgreeStyle("电话客服", R.drawable.shape_circle_main2);
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                OnLineUtils.jumpToOnLineService(Login2Activity.this, ll_login_pwd);
            }

            @Override
            public void onAgree() {
                // Without CALL_PHONE an explanation popup is shown first, and the system request
                // only runs after "continue"; declining either step ends the flow, and a denial
                // just shows a toast.
                if (!PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
                    clausePop = new HideMsgInfoPop(Login2Activity.this);
                    clausePop.setTitle("授权说明");
                    clausePop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
                    clausePop.setDisagreeStyle("取消", 0);
                    clausePop.setAgreeStyle("继续", 0);
                    clausePop.show(ll_login_pwd);
                    clausePop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                        @Override
                        public void onDisagree() {

                        }

                        @Override
                        public void onAgree() {
                            //申请拨打电话的权限
                            RxPermissions rxPermissions = new RxPermissions(Login2Activity.this);
                            rxPermissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            callPhone();
                                        } else {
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
        mSetPwdHidePop = new HideMsgInfoPop(this);
        mSetPwdHidePop.setContent("您还未设置密码，是否前往设置登录密码？");
        mSetPwdHidePop.setDisagreeStyle("验证码登录", 0);
        mSetPwdHidePop.setAgreeStyle("前往设置", 0);
        mSetPwdHidePop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                jumpToSendConde(2);
            }

            @Override
            public void onAgree() {
                jumpToSendConde(4);
            }
        });
    }

    private void callPhone() {
        // Uses the service number from AppGlobalData when contact data is loaded, otherwise a
        // fixed fallback; ACTION_DIAL only opens the dialer with the number filled in.
        String serviceTel = AppGlobalData.mUserContactus == null ? "400-000-0000" : AppGlobalData.mUserContactus.customerServiceTelephone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceTel));
        startActivity(intent);
    }


    @Override
    public void loginSuccess() {
        // The trimmed phone is saved so processData can prefill it on the next visit.
        PreferencesUtils.putString(this, "userPhone", et_input_phone.getText().toString().trim());
        login();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode是执行的线程
    public void onEvent(LoginWechatEvent event) {
        if (event != null) {
            String code = event.getCode();
            loginWechat(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHideMsgInfoPop != null) {
            mHideMsgInfoPop.dismiss();
            mHideMsgInfoPop = null;
        }
        // Clears the static one-click UI settings so another screen using the SDK does not inherit
        // this popup styling.
        CustomUIConfig.reset();
        // Stops the code countdown so updateTime is not called on a destroyed activity.
        if (mLoginPresenter != null)
            mLoginPresenter.clearTimer();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void intentReviewPage() {
        jumpToMainPage();
    }

    /**
     * Both review callbacks end here; the flags start MainActivity in a cleared task, so back
     * navigation does not return to login.
     */
    private void jumpToMainPage() {
        KeyboardUtils.hideSoftInput(et_input_code);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void intentReviewFailPage() {
        jumpToMainPage();
    }

    /**
     * 重新开始倒计时
     */
    @Override
    public void againStartDownTime() {
        // Hiding the countdown label is also what lets tv_get_code request a new code again.
        tv_back_data.setVisibility(View.GONE);
    }

    @Override
    public void updateTime(String timeS) {
        ll_get_code.setVisibility(View.VISIBLE);
        tv_back_data.setVisibility(View.VISIBLE);
        tv_back_data.setText("（" + timeS + "S）");
        if (isFirsterKey) {
            isFirsterKey = false;
            et_input_code.requestFocus();
            KeyboardUtils.showSoftInput(et_input_code);
        }
    }

    /**
     * Registration result: saves the phone, stores the token only when it is non-empty, then
     * continues to shop data entry with the phone.
     */
    @Override
    public void setRegitstSuccess(String token) {
        PreferencesUtils.putString(this, "userPhone", et_input_phone.getText().toString().trim());
        if (!TextUtils.isEmpty(token)) {
            TokenUtils.saveToken(token, false);
        }
        NewFillShopDataActivity.startActivity(this,et_input_phone.getText().toString().trim());
    }



    /**
     * Empty: these view callbacks have no effect on this screen.
     */
    @Override
    public void ResetPwdCommit2(String pwd2) {

    }

    @Override
    public void countryRegionBack(List<CityInfo> cityInfos) {

    }

    @Override
    public void addStoresInfo() {

    }

    @Override
    public void checkSmsCaptchaView(boolean isPass) {

    }

    @Override
    public void modifyMobileSuccess(boolean isChange) {

    }

    @Override
    public void setAccountNoExistDialog() {

    }


    @Override
    public void setResetPwdSuccess() {

    }


    /**
     * With isToRegisterPage the user goes to the register form with the server's phone. Otherwise
     * the account is registered in place using the code field, preferring login.phone over the
     * typed phone when non-empty; success comes back through setRegitstSuccess.
     */
    @Override
    public void toRegisterPage(Login login) {
        hideDialog();
        boolean isHuaweiRegister = this.isHuaWeiRegister;
        if (null != login && login.isToRegisterPage) {
            String phoneLogin = login.phone;
            Intent intent = new Intent(this, UserRegisterActivity.class);
            intent.putExtra("enterPhone", phoneLogin);
            startActivity(intent);
        } else {
            toast("账号不存在,将自动为您注册新用户");
            String phone = et_input_phone.getText().toString().trim();
            if (null != login && !TextUtils.isEmpty(login.phone)) {
                phone = login.phone;
            }

            // 验证码登录
            String trim = et_input_code.getText().toString().trim();

            //   注册
            mRegisterPresenter.checkNumIsTrue("", phone, trim, "");

        }
    }

    private void jumpToRegister(String phone) {
        Intent intent = new Intent(this, UserRegisterActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }


    @Override
    public void toFillInStoresPage(String s) {

    }

    @Override
    public void setCheckNumIsTrueSuccess(String token) {

    }

    @Override
    public void toFillInStoresPage() {
        NewFillShopDataActivity.startActivity(this,et_input_phone.getText().toString().trim());
    }

    @Override
    public void switchCheckNumlogin() {
        Intent intent = new Intent(this, LoginCheckActivity.class);
        intent.putExtra("phone", et_input_phone.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void toSetPwd() {
        // Anchored to the password row only for positioning; the popup's buttons lead to
        // SendCodeActivity.
        mSetPwdHidePop.show(ll_login_pwd);
    }

    @Override
    public void getCheckNumOk() {
        ll_get_code.setVisibility(View.VISIBLE);
        btn_login.setText("登录");//状态重置为“登录”按钮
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
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Public so onEvent can forward the WeChat auth code; the presenter answers through
     * loginSuccess, bindPhone or toRegisterPage.
     */
    public void loginWechat(String code) {
        mLoginPresenter.loginWechat(code);
    }

    /**
     * 登录成功之后的广告处理
     */
    private void login() {
        adDateInfo = mLoginPresenter.getCacheAdInfo();
        ToastUtils.showShortToast("登录成功");
        KeyboardUtils.hideSoftInput(et_input_code);
        if (null == adDateInfo) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Login2Activity.this, AdvertisementActivity.class);
            if (adDateInfo instanceof AdGoodsListBean) {
                intent.putExtra("AdGoodsListBean", (AdGoodsListBean) adDateInfo);
            } else {
                intent.putExtra("AdLaunchListBean", (AdLaunchListBean) adDateInfo);
            }
            startActivities(new Intent[]{new Intent(Login2Activity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    intent});
        }
        // The login screen is finished in both cases so it is not left on the back stack.
        finish();
    }

    @Override
    public void bindPhone(LoginWechatBody data) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }


    @Override
    public void hwCreateUserSupportInputAddressBack(boolean supportInputAddress) {
        isHuaWeiRegister = supportInputAddress;
        if (supportInputAddress) {
            tvUserRegister.setVisibility(View.GONE);
        } else {
            tvUserRegister.setVisibility(View.VISIBLE);
        }
    }


}
