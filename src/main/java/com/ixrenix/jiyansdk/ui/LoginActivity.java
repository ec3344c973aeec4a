/*
 * Shows the one-click login authorization screen and reports what the user does through the
 * callback object held by AuthHelper. onCreate picks a path from the SDK init state and the token
 * expiry time, calls config() to set the orientation and inflate one of four layouts in a hidden
 * state, and lets showConfigUI reveal that layout once a number is available. configUI binds the
 * views and then runs a fixed chain of config steps, each reading static CustomUIConfig fields.
 * onClick routes the close, switch-account, check box and login actions, and login proceeds only
 * while the privacy box is checked. Static holders are filled in onStart and configPrivacy and
 * cleared again in onDestroy.
 */
package com.ixrenix.jiyansdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixrenix.jiyansdk.AuthHelper;
import com.ixrenix.jiyansdk.GlobalAuthInfo;
import com.ixrenix.jiyansdk.InitState;
import com.ixrenix.jiyansdk.InitStateObserver;
import com.ixrenix.jiyansdk.utils.CompletionCallback;
import com.ixrenix.jiyansdk.utils.HttpRequestCallback;
import com.ixrenix.jiyansdk.utils.HttpResRequest;
import com.ixrenix.jiyansdk.utils.JiYanException;
import com.ixrenix.jiyansdk.utils.NetworkInfo;
import com.ixrenix.jiyansdk.utils.OperatorType;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 授权页
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener{
    //根布局
    private View rootView;
    //导航栏
    private View navBar;
    //导航栏标题
    private TextView navBarTitle;
    //控件容器，可修改控件的顶层布局
    private ViewGroup ctrlContainer;
    //背景图
    private ImageView backgroundImage;
    //背景自定义布局
    private ViewGroup backgroundView;
    //Logo图标
    private ImageView loginImage;
    //关闭按钮
    private ImageButton closeButton;
    //手机号码文本
    private TextView phoneNumberText;
    //slogan文本
    private TextView sloganText;
    //登录按钮
    private Button oneClickButton;
    //切换账号按钮
    private Button switchAccountButton;
    //隐私条款文本
    private TextView privacyText;
    //自定义控件布局
    private LinearLayout customView;
    //权限条款
    private View privacyClauseView;
    //勾选框
    private CheckBox privacyCheckBox;
    //contentView
    private ViewGroup contentView;
    //弹窗背景
    private View dialogBackground;
    //弹窗背景图
    private ImageView dialogBackImage;

    /**
     * Registers this instance with AuthHelper on each start, so AuthHelper can reach the visible
     * screen; onDestroy sets the reference back to null.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AuthHelper.setLoginActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is cleared first. After super.onDestroy, every static holder that
        // onStart, the INITING listener and configPrivacy filled is reset, so AuthHelper,
        // InitStateObserver and PrivacyCheck stop pointing at this activity and its check box. The
        // login callback is cleared as well, so later SDK results have no receiver.
        LoadingDialog.clear();
        super.onDestroy();
        AuthHelper.setLoginActivity(null);
        AuthHelper.setLoginActivityCall(null);
        InitStateObserver.setListener(null);
        PrivacyCheck.setCheckBox(null);
    }

    /**初始化界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        if(InitStateObserver.getState() == InitState.SUCCESSED){
            // With the SDK initialised, the pre-login result is reused only while more than 10
            // seconds remain before GlobalAuthInfo's expiry time. Example: with an expiry of
            // 100000 ms, a clock of 89999 ms shows the UI at once, while 90000 ms takes the branch
            // that refreshes the number first.
            Date d = new Date();
            if(d.getTime() < GlobalAuthInfo.getExpiresTime() - 10 * 1000) {
                // config() builds the layout and leaves it GONE; showConfigUI then fills in the
                // number and shows it, so config() must always run before showConfigUI.
                config();
                showConfigUI();
            }else {
                // Expired token: preLogin runs behind a loading dialog. On failure the exception
                // goes to the login callback when one is set and the activity closes without ever
                // showing its layout; on success the UI is revealed.
                final LoadingDialog ld = LoadingDialog.show(this);
                AuthHelper.preLogin(new CompletionCallback() {
                    @Override
                    public <T> void handler(T result, JiYanException exception) {
                        ld.destory();
                        if(exception != null){
                            if(AuthHelper.getLoginActivityCall() != null){
                                AuthHelper.getLoginActivityCall().aExceptionOccurred(exception);
                            }
                            LoginActivity.this.finish();
                            return;
                        }
                        showConfigUI();
                    }
                });
                // config() runs after preLogin has been started. showConfigUI in the callback
                // reads rootView and phoneNumberText, which only config() assigns, so the callback
                // has to arrive after this line has finished.
                config();
            }
        }else if(InitStateObserver.getState() == InitState.FAILED){
            // An earlier init failed: initJiYanSDK is retried behind a loading dialog, with the
            // same error path as the expired case (report, then finish) and showConfigUI on
            // success.
            final LoadingDialog ld = LoadingDialog.show(this);
            AuthHelper.initJiYanSDK(new CompletionCallback() {
                @Override
                public <T> void handler(T result, JiYanException exception) {
                    ld.destory();
                    if(exception != null){
                        if(AuthHelper.getLoginActivityCall() != null){
                            AuthHelper.getLoginActivityCall().aExceptionOccurred(exception);
                        }
                        LoginActivity.this.finish();
                        return;
                    }
                    showConfigUI();
                }
            });
            config();
        }else if(InitStateObserver.getState() == InitState.INITING){
            // Init is still running: the screen waits for InitStateObserver to report. The
            // listener removes itself before doing anything else, so it reacts to one state change
            // only. FAILED forwards state.exp and closes the screen; any other reported state
            // shows the UI.
            final LoadingDialog ld = LoadingDialog.show(this);
            InitStateObserver.setListener(new InitStateObserver.Listener() {
                @Override
                public void initStateChanged(InitState state) {
                    InitStateObserver.setListener(null);
                    ld.destory();
                    if(state == InitState.FAILED){
                        if(AuthHelper.getLoginActivityCall() != null){
                            AuthHelper.getLoginActivityCall().aExceptionOccurred(state.exp);
                        }
                        LoginActivity.this.finish();
                        return;
                    }
                    showConfigUI();
                }
            });
            config();
        }
    }

    /**显示配置的UI
     */
    private void showConfigUI(){
        // Writes the masked number from GlobalAuthInfo into the view and reveals the layout that
        // configUI left GONE. It then plays the popup enter animation; that animation reads
        // ctrlContainer, so it also relies on config() having run.
        phoneNumberText.setText(GlobalAuthInfo.getSecurityPhone());
        rootView.setVisibility(View.VISIBLE);
        //弹窗样式入场效果
        configPopupDialogEnterAnimate();
    }

    /**配置页面资源
     */
    private void config(){
        //横屏 + 弹窗式
        if(CustomUIConfig.isLandspace && CustomUIConfig.isPopupStyle){
            // Landscape popup. Sensor landscape lets the screen turn to either landscape side,
            // while otherwise it stays fixed in landscape. The centered layout is used only for
            // LandScapeLayoutType.CENTER, and every other type takes the left-right variant.
            if(CustomUIConfig.supportSensorLandspace) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // configContentView must come before inflation, because View.inflate attaches the new
            // layout to the contentView that this call creates.
            configContentView();
            //居中
            DefaultResID.ResID ID = DefaultResID.ResID.R_layout_logindialog_landscape;
            if(CustomUIConfig.landScapeLayoutType != CustomUIConfig.LandScapeLayoutType.CENTER){
                ID = DefaultResID.ResID.R_layout_logindialog_landscape_lr;
            }
            configUI(View.inflate(this, DefaultResID.getID(ID), contentView));
        }
        //竖屏 + 弹窗式
        else if(!CustomUIConfig.isLandspace && CustomUIConfig.isPopupStyle){
            // On API 26 (O) the portrait popup requests UNSPECIFIED orientation instead of
            // PORTRAIT; every other version locks portrait.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            configContentView();
            configUI(View.inflate(this, DefaultResID.getID(DefaultResID.ResID.R_layout_logindialog_portrait), contentView));
        }
        //竖屏样式
        else if(!CustomUIConfig.isLandspace && !CustomUIConfig.isPopupStyle){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // requestWindowFeature has to run before any content is set, which is why it comes
            // ahead of configContentView. An exception here is printed and the layout is still
            // built.
            try {requestWindowFeature(Window.FEATURE_NO_TITLE);}catch (Exception e){e.printStackTrace();}
            configContentView();
            configUI(View.inflate(this, DefaultResID.getID(DefaultResID.ResID.R_layout_loginfullscreen_portrait), contentView));
        }
        //横屏样式
        else if(CustomUIConfig.isLandspace && !CustomUIConfig.isPopupStyle){
            if(CustomUIConfig.supportSensorLandspace) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            try {requestWindowFeature(Window.FEATURE_NO_TITLE);}catch (Exception e){e.printStackTrace();}
            configContentView();

            //居中
            DefaultResID.ResID ID = DefaultResID.ResID.R_layout_loginfullscreen_landscape;
            if(CustomUIConfig.landScapeLayoutType != CustomUIConfig.LandScapeLayoutType.CENTER){
                ID = DefaultResID.ResID.R_layout_loginfullscreen_landscape_lr;
            }
            configUI(View.inflate(this, DefaultResID.getID(ID), contentView));        }
    }

    /**配置根布局视图
     */
    private void configContentView(){
        // Each call replaces the activity content with a new LinearLayout. The inflated layout
        // becomes its child, and Gravity.CENTER centers that child inside the window.
        LinearLayout layout = new LinearLayout(this);
        contentView = layout;
        setContentView(contentView);
        layout.setGravity(Gravity.CENTER);
    }

    /**配置UI
     */
    private void configUI(View view){
        // The root stays hidden until showConfigUI. A lookup below returns null when the inflated
        // variant has no view with that id. Some views (switch account button, nav bar and title,
        // background views, dialog views, ctrlContainer) are null-checked before use, while others
        // such as closeButton, phoneNumberText and privacyCheckBox are used directly.
        rootView = view;
        rootView.setVisibility(View.GONE);
        //获取对应的控件
        ctrlContainer = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_ctrl_container));
        dialogBackground = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_dialog_background));
        dialogBackImage = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_dialog_back_image));
        navBar = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_nav_bar));
        navBarTitle = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_nav_bar_title));
        backgroundView = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_background_view));
        backgroundImage = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_background_image));
        loginImage = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_login_image));
        closeButton = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_close_button));
        sloganText = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_slogan_text));
        phoneNumberText = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_phone_number_text));
        oneClickButton = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_one_click_button));
        switchAccountButton = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_switch_account_button));
        customView = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_custom_view));
        privacyClauseView = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_privacy_clause));
        privacyCheckBox = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_privacy_check_button));
        privacyText = rootView.findViewById(DefaultResID.getID(DefaultResID.ResID.R_id_privacy_text));

        closeButton.setContentDescription("关闭按钮");
        //手机号码无障碍配置
        phoneNumberText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                host.setContentDescription(configAccessibilityPhoneText(((TextView)host).getText().toString()));
                super.onPopulateAccessibilityEvent(host, event);
            }
        });

        //点击事件
        closeButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                LoginActivity.this.onClick(closeButton);
            }
        });
        oneClickButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                LoginActivity.this.onClick(oneClickButton);
            }
        });
        //切换账号
        if(switchAccountButton != null) {
            switchAccountButton.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    LoginActivity.this.onClick(switchAccountButton);
                }
            });
        }
        //权限
        privacyCheckBox.setOnClickListener(this);

        //各项配置
        //状态栏
        configStatusBarAndSystemNavBar();
        //弹窗样式
        configPopupDialog();
        //导航
        configNav();
        //背景
        configBackgroundImage();
        //修改控件
        configModifyWidget();
        //Logo
        configLogoImage();
        //手机号
        configPhoneNumberText();
        //登录按钮
        configOneClickButton();
        //切换账号按钮
        configSwitchAccountButton();
        //slogen
        configSloganText();
        //自定义控件布局
        configCustomView();
        //隐私
        configPrivacy();
    }

    /**弹窗样式入场效果
     */
    private void configPopupDialogEnterAnimate(){
        // Only popup styles animate. popupStyle 1 fades ctrlContainer in over 400 ms and
        // popupStyle 2 slides it up; any other value shows it without animation.
        if(!CustomUIConfig.isPopupStyle){return;}
        //弹窗渐显
        if(CustomUIConfig.popupStyle == 1  && ctrlContainer != null) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(400);
            ctrlContainer.startAnimation(animation);
        }
        //弹窗底部上滑
        else if(CustomUIConfig.popupStyle == 2  && ctrlContainer != null) {
            //屏幕高度
            int screenHeight = DisplayUtil.getScreenHeight(this);
            //控件高度
            int ctrlHeight = ctrlContainer.getLayoutParams().height;
            //状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The status bar height comes from the platform dimen resource. When getIdentifier
            // finds no such resource it returns 0, and the height then stays 0.
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            //距离底部高度
            int mbottom = screenHeight - statusBarHeight - ctrlHeight;
            // The slide starts half of the leftover height below the dialog's place, which is the
            // gap under a vertically centered dialog, plus the dialog's own height, so its top
            // begins at the screen bottom. Example: screen 2000, status bar 80 and dialog 600 px
            // give (2000-80-600)/2 = 660, plus 600 = 1260 px.
            mbottom /= 2;//弹窗上下居中时，mbottom减少一半
            mbottom += ctrlHeight;//移动高度 = 控件高度 + 到底部距离

            // Moves the container from 1260 px (in the example) below its place back to 0 over 400
            // ms.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, mbottom, 0.0f);
            animation.setDuration(400);
            ctrlContainer.startAnimation(animation);
        }
    }

    /**
     * Applies only to full-screen styles; popups leave the window's bars alone. Each
     * setSystemUiVisibility call replaces the whole flag set, so every branch below passes a
     * complete set rather than adding to the previous one.
     */
    private void configStatusBarAndSystemNavBar(){
        //非全屏
        if(CustomUIConfig.isPopupStyle){
            return;
        }

        final View decorView = getWindow().getDecorView();
        //隐藏状态及底部导航按钮
        if(CustomUIConfig.statusBarHidden && CustomUIConfig.systemNavBarHidden) {
            // Both bars hidden: immersive sticky flags hide the status and navigation bars. The
            // listener applies the same flags again whenever the visibility changes, so bars the
            // system brings back are hidden again.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
            );

        }else {
            //显示状态栏
            if(!CustomUIConfig.statusBarHidden) {
                //状态栏浅色样式
                if (CustomUIConfig.statusBarStyle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CustomUIConfig.statusBarStyle == 1) {
                    // The light status bar flag needs API 23 (M) and statusBarStyle 1.
                    // statusBarStyle is a boxed value, so null is checked before comparing.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                //设置状态栏颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Sets the status bar color on API 21 and later. configNav may replace it with
                    // navColor afterwards.
                    getWindow().setStatusBarColor(CustomUIConfig.statusBarColor);
                }
                //沉浸式状态栏
                if (CustomUIConfig.statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // A translucent status bar lets content draw under it. In portrait
                    // full-screen, configNav then moves the close button down by the status bar
                    // height.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            //隐藏状态栏
            else {
                // Status bar hidden: the same apply-again pattern as above, using only the
                // fullscreen, stable and sticky flags.
                decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                        new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                        }
                );

            }
            //显示底部导航按钮
            if(!CustomUIConfig.systemNavBarHidden) {
                //沉浸式底部导航按钮
                if (CustomUIConfig.systemNavBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
            //隐藏底部导航按钮
            else {
                // Nav bar hidden: these flags replace any flags set above. This listener also
                // replaces the earlier one, because a view keeps a single visibility-change
                // listener.
                decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                        new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                        }
                );
            }
        }

    }

    /**配置弹窗样式
     */
    private void configPopupDialog(){
        // Applies only to popup styles. Width and height are set only when positive, so 0 keeps
        // the size from the layout.
        if(!CustomUIConfig.isPopupStyle){return;}
        //弹窗界面宽度
        if(CustomUIConfig.popupViewWidth > 0){
            DisplayUtil.setViewWidth(this,ctrlContainer, CustomUIConfig.popupViewWidth);
        }
        //弹窗界面高度
        if(CustomUIConfig.popupViewHeight > 0){
            DisplayUtil.setViewHeight(this, ctrlContainer, CustomUIConfig.popupViewHeight);
        }
        //背景
        if(CustomUIConfig.backgroundViewCallback != null && backgroundView != null) {
            // The container is cleared before the app fills it. configBackgroundImage runs the
            // same callback again later, and this clearing keeps views from piling up.
            backgroundView.removeAllViews();
            CustomUIConfig.backgroundViewCallback.handler(backgroundView);
        }
        //背景图
        if(dialogBackImage != null && CustomUIConfig.dialogBackImageID != 0) {
            // A custom dialog image replaces the default dialog background, which is then hidden.
            // Without one, the image view is hidden, and if popupViewCornerRadius is false the
            // background becomes a plain white drawable.
            dialogBackImage.setImageResource(CustomUIConfig.dialogBackImageID);
            if(dialogBackground != null)
                dialogBackground.setVisibility(View.GONE);
        }else {
            //无圆角
            if(!CustomUIConfig.popupViewCornerRadius){
                dialogBackground.setBackground(new ColorDrawable(Color.WHITE));
            }
            if(dialogBackImage != null) dialogBackImage.setVisibility(View.GONE);
        }
        //底部与屏幕对齐
        if(CustomUIConfig.popupViewBottomInScreen){
            // Bottom alignment casts ctrlContainer's params to LinearLayout.LayoutParams, so this
            // option needs ctrlContainer to have a LinearLayout parent.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ctrlContainer.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
        }
        //水平偏移量
        if(CustomUIConfig.popupViewOffsetX != null) {
            // The offsets are boxed values: null keeps the position from the layout, while 0 is
            // applied as an explicit margin.
            DisplayUtil.setMarginLeft(this, ctrlContainer, CustomUIConfig.popupViewOffsetX);
        }
        //垂直偏移量
        if(CustomUIConfig.popupViewOffsetY != null) {
            DisplayUtil.setMarginTop(this, ctrlContainer, CustomUIConfig.popupViewOffsetY);
        }
        //左侧返回按钮
        if(CustomUIConfig.navReturnImgAlignParentLeft)
            DisplayUtil.setAlignParentLeft(closeButton);
        //左侧返回按钮隐藏
        if(CustomUIConfig.navReturnImgHidden)
            closeButton.setVisibility(View.GONE);
    }

    /**配置导航栏
     */
    private void configNav(){
        // Layouts without a nav bar, such as the popup variants that give null here, skip every
        // nav setting, including the return image and status bar color.
        if(navBar == null){return;}
        //左侧返回按钮
        if(CustomUIConfig.navReturnImgAlignParentLeft)
            DisplayUtil.setAlignParentLeft(closeButton);

        //标题
        if(navBarTitle != null){
            //文本
            if(CustomUIConfig.navText != null){
                // Text, color and size are each applied only when set; null text and zero color or
                // size keep the layout's values, while bold is always written.
                navBarTitle.setText(CustomUIConfig.navText);
            }
            //文字颜色
            if(CustomUIConfig.navTextColor != 0){
                navBarTitle.setTextColor(CustomUIConfig.navTextColor);
            }
            //文字大小
            if(CustomUIConfig.navTextSize != 0){
                navBarTitle.setTextSize(CustomUIConfig.navTextSize);
            }
            //加粗
            navBarTitle.getPaint().setFakeBoldText(CustomUIConfig.navTextBold);
        }
        //背景
        if(CustomUIConfig.navColor != 0){
            // A nonzero navColor also colors the status bar on API 21 and later, overriding the
            // statusBarColor set in the previous step.
            navBar.setBackgroundColor(CustomUIConfig.navColor);
            //设置状态栏颜色
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(CustomUIConfig.navColor);
            }
        }

        //返回图片
        if(CustomUIConfig.navReturnImgID != 0){
            // A nonzero resource id replaces the close button image; 0 keeps the layout's image.
            closeButton.setImageResource(CustomUIConfig.navReturnImgID);
        }

        //返回按钮隐藏
        if(CustomUIConfig.navReturnImgHidden){
            // When the button is hidden, the status bar offset is skipped. Otherwise the button
            // moves down only for a translucent status bar in portrait full-screen, where content
            // starts under the bar.
            closeButton.setVisibility(View.GONE);
        }
        //导航返回根据是否有状态以及状态栏透明做调整
        else if(CustomUIConfig.statusBarTranslucent && !CustomUIConfig.isLandspace && !CustomUIConfig.isPopupStyle){
            //按状态栏高度下移返回按钮
            try {
                // getIdentifier returns 0 when the resource is absent, and getDimensionPixelSize
                // then throws. The catch leaves the close button where the layout put it. The
                // pixel height is converted to dip before it is passed to
                // DisplayUtil.setMarginTop.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                statusBarHeight = DisplayUtil.px2dip(this,statusBarHeight);
                DisplayUtil.setMarginTop(this, closeButton, statusBarHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //导航栏隐藏
        if(CustomUIConfig.navHidden){
            // Collapses the nav bar to zero height; the view itself stays in the layout.
            DisplayUtil.setViewHeight(this, navBar, 0);
        }
    }

    /**配置背景
     */
    private void configBackgroundImage(){
        //背景自定义布局
        if(CustomUIConfig.backgroundViewCallback != null && backgroundView != null) {
            // A background callback takes priority, and the background image is then not applied
            // at all.
            backgroundView.removeAllViews();
            CustomUIConfig.backgroundViewCallback.handler(backgroundView);
            return;
        }
        //背景图片
        if(backgroundImage == null){return;}
        // An id of 0 means no image, and the layout's own background image stays.
        if(CustomUIConfig.backgroundImgID == 0){return;}
        backgroundImage.setImageResource(CustomUIConfig.backgroundImgID);
    }

    /**Logo
     */
    private void configLogoImage(){
        //Logo水平偏移量
        if(CustomUIConfig.logoOffsetX != null){
            // Offsets are applied only when not null, as with the other widgets.
            DisplayUtil.setMarginLeft(this, loginImage, CustomUIConfig.logoOffsetX);
        }
        //Logo垂直偏移量
        if(CustomUIConfig.logoOffsetY != null){
            DisplayUtil.setMarginTop(this, loginImage, CustomUIConfig.logoOffsetY);
        }
        //Logo大小
        if(CustomUIConfig.logoHeight >= 0 && CustomUIConfig.logoWidth >= 0){
            // The size is applied only when both values are at least 0, so a negative value on
            // either one keeps the layout size. A 0 is passed through as is.
            DisplayUtil.setViewWidthHeight(this, loginImage,CustomUIConfig.logoWidth, CustomUIConfig.logoHeight);
        }
        //Logo 本地图片
        if(CustomUIConfig.logoImgID != 0) {
            // The logo can be set from three sources in this order: a resource, a downloaded URL,
            // and an app callback. The two asynchronous ones replace the resource image when they
            // deliver.
            loginImage.setImageResource(CustomUIConfig.logoImgID);
        }
        //Logo 网络图片
        if(!TextUtils.isEmpty(CustomUIConfig.logoImgUrl)){
            // onResponse receives a cached file path and decodes that file into a bitmap, unless
            // the activity is finishing. Decode errors are printed, and download failures are
            // ignored, so the earlier image stays.
            HttpResRequest.request(CustomUIConfig.logoImgUrl, new HttpRequestCallback() {
                @Override
                public void onResponse(String cachePath) {
                    if(LoginActivity.this.isFinishing()){return;}
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(cachePath));
                        loginImage.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Exception exception) {}
            });
        }
        //Logo 下载回调
        if(CustomUIConfig.logoDownloadInterface != null){
            // The alive check reads this activity through a weak reference. A null bitmap or a
            // destroyed or finishing activity leaves the logo unchanged.
            final WeakReference<Activity> weakReference = new WeakReference<Activity>(this);
            CustomUIConfig.logoDownloadInterface.run(new LogoDownloadCallback(){
                @Override
                public void result(final Bitmap bitmap) {
                    if(bitmap == null)
                        return;
                    Activity activity = weakReference.get();
                    if(activity == null || activity.isDestroyed() || activity.isFinishing()){return;}
                    loginImage.setImageBitmap(bitmap);
                }
            });
        }
        //隐藏
        if(CustomUIConfig.logoHidden){
            // A hidden logo is detached from its parent rather than set GONE. The loginImage field
            // still references it, so the steps above and late download results work on the
            // detached view.
            ViewParent parent = loginImage.getParent();
            if(parent instanceof ViewGroup) {
                ViewGroup afterParent = ((ViewGroup) parent);
                afterParent.removeView(loginImage);
            }
        }
    }

    /**手机号码相关
     */
    private void configPhoneNumberText(){
        //手机号颜色
        if(CustomUIConfig.numberColor != 0){
            // Color and size apply only when nonzero, and bold only when true.
            phoneNumberText.setTextColor(CustomUIConfig.numberColor);
        }
        //手机号大小
        if (CustomUIConfig.numberSize != 0) {
            phoneNumberText.setTextSize(CustomUIConfig.numberSize);
        }
        //手机号加粗
        if (CustomUIConfig.numberBold) {
            phoneNumberText.getPaint().setFakeBoldText(true);
        }
        //手机号水平偏移量
        if(CustomUIConfig.numberOffsetX != null){
            DisplayUtil.setMarginLeft(this, phoneNumberText, CustomUIConfig.numberOffsetX);
        }
        //手机号垂直偏移量
        if(CustomUIConfig.numberOffsetY != null){
            DisplayUtil.setMarginTop(this, phoneNumberText, CustomUIConfig.numberOffsetY);
        }
    }

    /**slogen 相关
     */
    private void configSloganText(){
        //文本
        if(TextUtils.isEmpty(CustomUIConfig.sloganText)) {
            // With no custom slogan, the operator type from NetworkInfo chooses one of three fixed
            // service texts for CMCC, CUCC and CTCC; any other type gives an empty slogan.
            OperatorType type = OperatorType.getOperatorType(OperatorType.getString(NetworkInfo.getOperatorType()));
            switch (type){
                case CMCC: {
                    sloganText.setText(String.format("%s提供认证服务", "中国移动"));
                    break;
                }
                case CUCC:{
                    sloganText.setText(String.format("%s提供认证服务", "中国联通"));
                    break;
                }
                case CTCC:{
                    sloganText.setText(String.format("%s提供认证服务","中国电信"));
                    break;
                }
                default:{
                    sloganText.setText("");
                }
            }
        }else {
            sloganText.setText(CustomUIConfig.sloganText);
        }
        //slogen水平偏移量
        if(CustomUIConfig.sloganOffsetX != null){
            DisplayUtil.setMarginLeft(this, sloganText, CustomUIConfig.sloganOffsetX);
        }
        //slogen垂直偏移量
        if(CustomUIConfig.sloganOffsetY != null){
            DisplayUtil.setMarginTop(this, sloganText, CustomUIConfig.sloganOffsetY);
        }
        //slogen文字颜色
        if(CustomUIConfig.sloganTextColor != 0){
            sloganText.setTextColor(CustomUIConfig.sloganTextColor);
        }
        //slogen文字加粗
        if(CustomUIConfig.sloganFontBold){
            sloganText.getPaint().setFakeBoldText(true);
        }
        //字体大小
        if(CustomUIConfig.sloganTextSize > 0){
            // Size is applied only when positive, so 0 or a negative value keeps the layout size.
            sloganText.setTextSize(CustomUIConfig.sloganTextSize);
        }
        //隐藏
        if(CustomUIConfig.sloganHidden){
            // A hidden slogan is removed from its parent; the text and style set above stay on the
            // detached view.
            ViewParent parent = sloganText.getParent();
            if(parent instanceof ViewGroup) {
                ViewGroup afterParent = ((ViewGroup) parent);
                afterParent.removeView(sloganText);
            }
        }
    }

    /**登录 按钮相关
     */
    private void configOneClickButton(){
        //文本
        if(!TextUtils.isEmpty(CustomUIConfig.loginBtnText)){
            // Empty or null text keeps the label from the layout.
            oneClickButton.setText(CustomUIConfig.loginBtnText);
        }
        //字体大小
        if(CustomUIConfig.loginBtnTextSize > 0){
            // The size is given explicitly in SP, the same unit that setTextSize(float) uses
            // elsewhere in this class.
            oneClickButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,CustomUIConfig.loginBtnTextSize);
        }
        //字体颜色
        if(CustomUIConfig.loginBtnTextColor != 0){
            oneClickButton.setTextColor(CustomUIConfig.loginBtnTextColor);
        }
        //字体加粗
        if(CustomUIConfig.loginBtnTextBold){
            oneClickButton.getPaint().setFakeBoldText(true);
        }
        //水平偏移量
        if(CustomUIConfig.loginBtnOffsetX != null){
            DisplayUtil.setMarginLeft(this, oneClickButton, CustomUIConfig.loginBtnOffsetX);
        }
        //垂直偏移量
        if(CustomUIConfig.loginBtnOffsetY != null){
            DisplayUtil.setMarginTop(this, oneClickButton, CustomUIConfig.loginBtnOffsetY);
        }
        //宽
        if(CustomUIConfig.loginBtnWidth > 0) {
            // Width and height are applied only when positive.
            DisplayUtil.setViewWidth(this, oneClickButton, CustomUIConfig.loginBtnWidth);
        }
        //高
        if(CustomUIConfig.loginBtnHeight > 0) {
            DisplayUtil.setViewHeight(this, oneClickButton, CustomUIConfig.loginBtnHeight);
        }
        //按钮背景
        if(CustomUIConfig.loginBtnImgID != 0) {
            // A nonzero id replaces the whole button background.
            oneClickButton.setBackgroundResource(CustomUIConfig.loginBtnImgID);
        }
    }


    /**切换账号 按钮相关
     */
    private void configSwitchAccountButton(){
        // Some layout variants have no switch account button, so every setting below is skipped
        // for them.
        if(switchAccountButton == null){
            return;
        }
        //字体颜色
        if(CustomUIConfig.switchAccTextColor != 0){
            switchAccountButton.setTextColor(CustomUIConfig.switchAccTextColor);
        }
        //文本
        if(CustomUIConfig.switchAccText != null){
            switchAccountButton.setText(CustomUIConfig.switchAccText);
        }
        //字体大小
        if(CustomUIConfig.switchAccTextSize > 0){
            // Size is applied only when positive.
            switchAccountButton.setTextSize(CustomUIConfig.switchAccTextSize);
        }
        //字体加粗
        if(CustomUIConfig.switchAccTextBold){
            switchAccountButton.getPaint().setFakeBoldText(true);
        }
        //水平偏移量
        if(CustomUIConfig.switchAccOffsetX != null){
            DisplayUtil.setMarginLeft(this, switchAccountButton, CustomUIConfig.switchAccOffsetX);
        }
        //垂直偏移量
        if(CustomUIConfig.switchAccOffsetY != null){
            DisplayUtil.setMarginTop(this, switchAccountButton, CustomUIConfig.switchAccOffsetY);
        }
        //底部偏移
        if(CustomUIConfig.switchAccOffsetBY != null && switchAccountButton.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams)switchAccountButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Bottom offset: the button is pinned to the parent's bottom, its top margin is reset
            // to 0, and the bottom margin is set. This is done only when the parent is a
            // RelativeLayout, and it runs after the top offset, so it wins over it.
            DisplayUtil.setMarginTop(this, switchAccountButton, 0);
            DisplayUtil.setMarginBottom(this, switchAccountButton, CustomUIConfig.switchAccOffsetBY);
        }
        //隐藏
        if(CustomUIConfig.switchAccHidden){
            ViewParent parent = switchAccountButton.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(switchAccountButton);
            }
        }else{
            // When not hidden, the button is forced VISIBLE, so a layout that starts it hidden
            // still shows it.
            switchAccountButton.setVisibility(View.VISIBLE);
        }
    }

    /**自定义控件布局
     */
    private void configCustomView(){
        // The app callback supplies a view; with no callback, or a null result, customView stays
        // empty and no offsets are applied.
        View view = null;
        if(CustomUIConfig.customeWidgetCallback != null){
            view = CustomUIConfig.customeWidgetCallback.handler(this);
        }
        if(view == null){
            return;
        }
        // A view can have only one parent, and addView throws if it already has one. The view is
        // detached first, for example when the callback returns the same instance on a second
        // opening.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customView.addView(view);
        //自定义控件水平偏移量
        if(CustomUIConfig.customeWidgetOffsetX != null){
            // In landscape the horizontal offset becomes a right margin; in portrait it is a left
            // margin.
            if(CustomUIConfig.isLandspace) {
                DisplayUtil.setMarginRight(this, customView, CustomUIConfig.customeWidgetOffsetX);
            }else {
                DisplayUtil.setMarginLeft(this, customView, CustomUIConfig.customeWidgetOffsetX);
            }
        }
        //自定义控件垂直偏移量
        if(CustomUIConfig.customeWidgetOffsetY != null){
            DisplayUtil.setMarginTop(this, customView, CustomUIConfig.customeWidgetOffsetY);
        }
    }

    /**
     * The argument is cast to ViewGroup, so it must be a ViewGroup; null returns without doing
     * anything.
     */
    public void removeAllChildren(View view){
        if(view == null)
            return;
        ViewGroup group = (ViewGroup)view;
        group.removeAllViews();
    }

    /**修改布局中控件
     */
    private void configModifyWidget(){
        //修改控件回调
        if(CustomUIConfig.modifyWidgetCallback != null){
            // Gives the app ctrlContainer to change widgets; the config steps that follow in
            // configUI can still overwrite those changes.
            CustomUIConfig.modifyWidgetCallback.modifyWidget(LoginActivity.this, ctrlContainer);
        }
    }

    /**
     * Styles the privacy row, sets up the check box, and builds the privacy text from either
     * custom clauses with {*} placeholders or a default clause chosen by operator.
     */
    private void configPrivacy(){
        /**
         * 权限
         */
        //基准色
        if(CustomUIConfig.clauseBaseColor != 0){
            // A nonzero base color applies to the plain text; link spans use clauseColor below.
            privacyText.setTextColor(CustomUIConfig.clauseBaseColor);
        }
        //默认不选中
        if(!CustomUIConfig.clauseCheckState && !CustomUIConfig.clauseCheckHidden){
            // The box is cleared unless clauseCheckState is set. A hidden box keeps the layout's
            // checked state, and the login button still reads it.
            privacyCheckBox.setChecked(false);
        }
        //文本加粗
        if(CustomUIConfig.clauseTextBold){
            privacyText.getPaint().setFakeBoldText(CustomUIConfig.clauseTextBold);
        }
        //左对齐
        if(CustomUIConfig.clauseLeftAlign){
            // Only the LEFT gravity is applied here; otherwise the layout's text gravity stays.
            privacyText.setGravity(CustomUIConfig.GravityType.LEFT.rawvalue);
        }

        //勾选框相关
        //勾选框布局
        if(CustomUIConfig.clauseCheckBoxGravity != CustomUIConfig.GravityType.DEFAULT){
            // DEFAULT keeps the box's gravity from the layout.
            DisplayUtil.setViewGravity(privacyCheckBox, CustomUIConfig.clauseCheckBoxGravity.rawvalue);
        }
        //隐藏
        if(CustomUIConfig.clauseCheckHidden){
            // A hidden box is detached from its parent, but it is still handed to PrivacyCheck and
            // still controls login.
            ViewParent parent = privacyCheckBox.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(privacyCheckBox);
            }
        }
        //设置勾选框实例
        PrivacyCheck.setCheckBox(privacyCheckBox);
        //自定义状态图片
        if(CustomUIConfig.clauseUncheckedImgID != 0 && CustomUIConfig.clauseCheckedImgID != 0){
            // Custom images need both ids to be nonzero. The starting image matches the checked
            // state, and onClick swaps it on each toggle.
            if(privacyCheckBox.isChecked()) {
                privacyCheckBox.setButtonDrawable(CustomUIConfig.clauseCheckedImgID);
            } else{
                privacyCheckBox.setButtonDrawable(CustomUIConfig.clauseUncheckedImgID);
            }
        }
        //勾选框右边间距
        if(CustomUIConfig.clauseCheckRSpace != 0){
            // Each of these is applied only when set: a nonzero right space and non-null offsets.
            DisplayUtil.setMarginRight(this, privacyCheckBox, CustomUIConfig.clauseCheckRSpace);
        }
        //权限模块相对底部偏移量
        if(CustomUIConfig.clauseOffsetBY != null){
            DisplayUtil.setMarginBottom(this,privacyClauseView, CustomUIConfig.clauseOffsetBY);
        }
        //权限模块垂直偏移量
        if(CustomUIConfig.clauseOffsetY != null){
            // A vertical offset first removes bottom alignment, so the top margin positions the
            // row instead of it sticking to the parent bottom.
            DisplayUtil.removeLayoutRule(privacyClauseView, RelativeLayout.ALIGN_PARENT_BOTTOM);
            DisplayUtil.setMarginTop(this,privacyClauseView, CustomUIConfig.clauseOffsetY);
        }
        //权限模块水平偏移量
        if(CustomUIConfig.clauseOffsetLX != null){
            DisplayUtil.setViewOffset(this, privacyClauseView, CustomUIConfig.clauseOffsetLX, 1);
        }
        // Default link color, replaced by any nonzero CustomUIConfig.clauseColor.
        int clauseColor = 0xff0bbe06;
        if(CustomUIConfig.clauseColor != 0){
            Log.e("LoginActivity","the color of clauseColor is:"+CustomUIConfig.clauseColor);
            clauseColor = CustomUIConfig.clauseColor;
        }
        boolean clauseUnderLine = CustomUIConfig.clauseUnderLine;
        //协议超链接可点击
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setLongClickable(false);

        //点击文本勾选框发生切换
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text toggles the box and then runs the same handler as a direct tap,
                // so images and the check callback stay in sync.
                privacyCheckBox.setChecked(!privacyCheckBox.isChecked());
                LoginActivity.this.onClick(privacyCheckBox);
            }
        });
        SpannableString spannableString = null;
        // Text is built with append, so it starts empty.
        privacyText.setText("");
        //权限字体大小
        if(CustomUIConfig.clauseTextSize > 0){
            // Size in SP, applied only when positive.
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP,CustomUIConfig.clauseTextSize);
        }

        //自定义超链接文本
        if(CustomUIConfig.clauseArray != null &&(CustomUIConfig.clauseArray == null || CustomUIConfig.clauseArray.size() > 0)) {
             // Custom clauses are used when clauseArray has at least one entry. The placeholder
             // path needs clauseString to contain {*}; otherwise clauseString is shown as plain
             // text with no links.
             if(TextUtils.isEmpty(CustomUIConfig.clauseString) || CustomUIConfig.clauseString.contains("{*}")){
                 final StringBuilder sb = new StringBuilder(CustomUIConfig.clauseString);
                 List<SpannableString> spanList = new ArrayList<>();
                 // One link span is built per clauseArray entry, in the map's iteration order: the
                 // key is the shown title and the value is the URL. An empty default clause is
                 // passed, so the click callback looks the title up from the URL.
                 for(Map.Entry<String, String> set : CustomUIConfig.clauseArray.entrySet()){
                     spannableString = new SpannableString(set.getKey());
                     //添加超链接
                     PrivacySpan clickSpan = new PrivacySpan(set.getValue(), clauseColor, clauseUnderLine,
                             configPrivacyClickedEvent(""));
                     spannableString.setSpan(clickSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                     spanList.add(spannableString);
                 }

                 // Each {*} takes the next span in order, and the text before it is appended
                 // first. Example: "Agree {*} and {*}" with entries A and B gives "Agree " + A + "
                 // and " + B. The break after the last span reaches the final append, which adds
                 // the remaining text, including any extra {*}. If no {*} is left while spans
                 // remain, the return ends configPrivacy at that point.
                 int index = 0;
                 while(true){
                     int position = sb.indexOf("{*}");
                     if(position <= -1){return;}
                     privacyText.append(sb.subSequence(0, position));
                     SpannableString span = spanList.get(index);
                     privacyText.append(span);
                     sb.delete(0, position + 3);
                     ++index;
                     if(index >= spanList.size()){
                         break;
                     }
                 }
                 privacyText.append(sb);
             }else {
                 privacyText.append(CustomUIConfig.clauseString);
             }
        }
        //原生条款
        else {
            //开头文字
            privacyText.append("登录即同意");
            // The default clause picks its operator from GlobalAuthInfo.getInitOpType, while the
            // slogan uses NetworkInfo. Each known type adds one linked title and passes that title
            // as the default clause for the click callback; an unknown type shows only the opening
            // and closing text.
            OperatorType operatorType = OperatorType.getOperatorType(GlobalAuthInfo.getInitOpType());
            switch (operatorType){
                case CMCC:{
                    spannableString = new SpannableString("《中国移动认证服务条款》");
                    PrivacySpan clickSpan = new PrivacySpan("https://wap.cmpassport.com/resources/html/contract.html",
                            clauseColor,clauseUnderLine, configPrivacyClickedEvent("《中国移动认证服务条款》"));
                    spannableString.setSpan(clickSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    privacyText.append(spannableString);
                    break;
                }
                case CUCC:{
                    spannableString = new SpannableString("《联通统一认证服务条款》");
                    PrivacySpan clickSpan = new PrivacySpan("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true",
                            clauseColor,clauseUnderLine, configPrivacyClickedEvent("《联通统一认证服务条款》"));
                    spannableString.setSpan(clickSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    privacyText.append(spannableString);
                    break;
                }
                case CTCC:{
                    spannableString = new SpannableString("《中国电信认证服务条款》");
                    PrivacySpan clickSpan = new PrivacySpan("https://e.189.cn/sdk/agreement/detail.do?hidetop=true",
                            clauseColor,clauseUnderLine, configPrivacyClickedEvent("《中国电信认证服务条款》"));
                    spannableString.setSpan(clickSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    privacyText.append(spannableString);
                    break;
                }
            }
            //换行
            privacyText.append("\n");
            //结尾文字
            String end = "并授权"+CustomUIConfig.branchName+"获取本机号码";
            // The closing text names CustomUIConfig.branchName and always comes on its own line
            // after the link.
            privacyText.append(end);
        }
    }

    /**手机号码无障碍文本
     */
    private String configAccessibilityPhoneText(String orig){
        // Replaces the digits 1 to 9 and '*' with spoken words, so a screen reader reads the
        // masked number one character at a time. Example: "135****" becomes "一三五星号星号星号星号". The
        // digit 0 is left unchanged.
        orig = orig.replace("1","一");
        orig = orig.replace("2","二");
        orig = orig.replace("3","三");
        orig = orig.replace("4","四");
        orig = orig.replace("5","五");
        orig = orig.replace("6","六");
        orig = orig.replace("7","七");
        orig = orig.replace("8","八");
        orig = orig.replace("9","九");
        orig = orig.replace("*","星号");
        return orig;
    }

    /** 返回点击回调
     */
    private PrivacySpan.ClickedCallback configPrivacyClickedEvent(final String defaultClause){
        // Returns a callback only when the app set clauseClickedCallback; otherwise null is handed
        // to PrivacySpan.
        if(CustomUIConfig.clauseClickedCallback != null){
            return new PrivacySpan.ClickedCallback() {
                @Override
                public void handler(String url) {
                    String clause = "";
                    if(CustomUIConfig.clauseArray != null) {
                        for(Map.Entry<String, String> entry : CustomUIConfig.clauseArray.entrySet()){
                            // The clicked URL is matched against clauseArray values, and the first
                            // entry in iteration order gives the title. When nothing matches,
                            // defaultClause is used instead, which is the operator title on the
                            // default path and empty on the custom path.
                            if(entry.getValue().equals(url)){
                                clause = entry.getKey();
                                break;
                            }
                        }
                    }
                    //延迟刷新权限文本
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            privacyText.invalidate();
                        }
                    };
                    // privacyText is redrawn 200 ms after the click, on the looper of the thread
                    // that created this Handler.
                    handler.postDelayed(runnable, 200);
                    if("".equals(clause)){
                        clause = defaultClause;
                    }
                    CustomUIConfig.clauseClickedCallback.handler(clause, url);
                }
            };
        }
        return null;
    }


    /**
     * All routing compares the view id with ids from DefaultResID, so a layout has to use those
     * ids for its buttons to react.
     */
    @Override
    public void onClick(View view) {
        //权限
        if(view.getId() == DefaultResID.getID(DefaultResID.ResID.R_id_privacy_check_button)){
            // By this point the box has already toggled, so state is the new value. That value
            // drives the custom image and the app's check callback.
            boolean state = privacyCheckBox.isChecked();
            if(CustomUIConfig.clauseUncheckedImgID != 0 && CustomUIConfig.clauseCheckedImgID != 0){
                if(state) {
                    privacyCheckBox.setButtonDrawable(CustomUIConfig.clauseCheckedImgID);
                } else{
                    privacyCheckBox.setButtonDrawable(CustomUIConfig.clauseUncheckedImgID);
                }
            }
            if(CustomUIConfig.clauseCheckCallback != null)
                CustomUIConfig.clauseCheckCallback.handler(state);
        }
        //切换账号
        else if(view.getId() == DefaultResID.getID(DefaultResID.ResID.R_id_switch_account_button)){
            // The switch-account and close actions each notify the login callback, if one is set,
            // and then finish.
            if(AuthHelper.getLoginActivityCall() != null){
                AuthHelper.getLoginActivityCall().clickedSwitchAccountButton();
            }
            finish();
        }
        //关闭按钮
        else if(view.getId() == DefaultResID.getID(DefaultResID.ResID.R_id_close_button)){
            if(AuthHelper.getLoginActivityCall() != null){
                AuthHelper.getLoginActivityCall().clickedCloseButton();
            }
            finish();
        }
        //登录按钮
        else if(view.getId() == DefaultResID.getID(DefaultResID.ResID.R_id_one_click_button)){
            // Login goes ahead only with the box checked. The button is disabled until the result
            // arrives, which blocks repeated taps, and a loading dialog covers the wait.
            if(privacyCheckBox.isChecked()){
                if(oneClickButton.isEnabled())
                    oneClickButton.setEnabled(false);
                final LoadingDialog ld = LoadingDialog.show(this);
                AuthHelper.oneClickLogin(new CompletionCallback() {
                    @Override
                    public <T> void handler(T result, JiYanException exception) {
                        ld.destory();
                        if(exception != null){
                            if(AuthHelper.getLoginActivityCall() != null){
                                AuthHelper.getLoginActivityCall().aExceptionOccurred(exception);
                            }
                            if(!oneClickButton.isEnabled())
                                oneClickButton.setEnabled(true);
                            if(CustomUIConfig.showTipInfo) {
                                // On failure the button is enabled again. The toast shows the
                                // exception message when tipInfo is an empty string, and tipInfo
                                // otherwise.
                                Toast.makeText(LoginActivity.this, "".equals(CustomUIConfig.tipInfo)? exception.getMsg() : CustomUIConfig.tipInfo, Toast.LENGTH_SHORT).show();
                            }
                            // With manualCloseVC true, the screen closes after both failure and
                            // success.
                            if(CustomUIConfig.manualCloseVC){finish();}
                            return;
                        }
                        if(AuthHelper.getLoginActivityCall() != null){
                            // On success the result is cast to String and handed to the login
                            // callback.
                            AuthHelper.getLoginActivityCall().oneClickLoginCompletion((String)result);
                        }
                        if(!oneClickButton.isEnabled())
                            oneClickButton.setEnabled(true);

                        if(CustomUIConfig.manualCloseVC){finish();}
                    }
                });
            }else{
                //未勾选权限
                if(CustomUIConfig.clauseCheckTipCallback != null){
                    // Box unchecked: the app's tip callback receives the check box if one is set;
                    // otherwise agreeServiceItems is shown as a toast.
                    CustomUIConfig.clauseCheckTipCallback.handler(privacyCheckBox);
                }else {
                    Toast.makeText(this, CustomUIConfig.agreeServiceItems, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**关闭
     */
    @Override
    public void finish() {
        // Full-screen or popupStyle 0: the activity closes with CustomUIConfig.closeAnim, or with
        // the default fade-out when closeAnim is -1.
        if(!CustomUIConfig.isPopupStyle || CustomUIConfig.popupStyle == 0) {
            super.finish();
            overridePendingTransition(0, CustomUIConfig.closeAnim == -1 ?
                    DefaultResID.getID(DefaultResID.ResID.R_anim_alpha_out) : CustomUIConfig.closeAnim);
        }

        // popupStyle 1 fades rootView out over 400 ms, and the listener calls super.finish when
        // the fade ends.
        if(CustomUIConfig.popupStyle == 1 && rootView != null) {
            //渐变
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(400);
            rootView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LoginActivity.super.finish();
                }
            });

            overridePendingTransition(0, DefaultResID.getID(DefaultResID.ResID.R_anim_alpha_out));
        }
        //底部下滑
        else if(CustomUIConfig.popupStyle == 2) {
            // popupStyle 2 slides the container down by the gap below a centered dialog plus its
            // height. Example: screen 2000, status bar 80 and dialog 600 px give 660 + 600 = 1260
            // px. When the slide ends, the container is hidden and super.finish is called.
            if(ctrlContainer != null) {
                int screenHeight = DisplayUtil.getScreenHeight(this);
                int dialogHeight = ctrlContainer.getLayoutParams().height;
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                int mbottom = screenHeight - statusBarHeight - dialogHeight;
                mbottom /= 2;
                TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, mbottom + dialogHeight);
                anim.setDuration(400);
                ctrlContainer.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ctrlContainer.setVisibility(View.GONE);
                        LoginActivity.super.finish();
                    }
                });
            }
            overridePendingTransition(0, DefaultResID.getID(DefaultResID.ResID.R_anim_alpha_out));
        }
        // Every path through this method ends with this super.finish call; the animation listeners
        // call super.finish again when their animations end.
        super.finish();
    }

    /**返回键
     */
    @Override
    public void onBackPressed() {
        // Back always reports a close to the login callback. disableSystemBackKey only stops the
        // default back handling, so the screen then stays open.
        if(AuthHelper.getLoginActivityCall() != null){
            AuthHelper.getLoginActivityCall().clickedCloseButton();
        }
        if(!CustomUIConfig.disableSystemBackKey) {
            super.onBackPressed();
        }
    }
}
