/*
 * Provides an abstract FragmentActivity base that wraps each subclass page in a shared shell with
 * a title bar, a content area and a loading overlay. onCreate builds that shell in setTopTitleBar,
 * then initView calls the four abstract hooks in a fixed order: loadActivityLayout, findId,
 * addOnListener, processData. The overridden setContentView methods put the subclass view into
 * base_content instead of replacing the window content. A network observer is registered with
 * BaseApplication in initView and removed in onDestroy, and it shows or dismisses a no-network
 * dialog; onResume checks the network state again. The title, status-bar, full-screen, empty-state
 * and loading helpers use views looked up in setTopTitleBar, so they only work once onCreate has
 * run.
 */
package com.bellavan.baseutillib.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.network.NetWorkObservable;
import com.bellavan.baseutillib.network.NetworkUtil;
import com.bellavan.baseutillib.tools.common.ActivityPageManager;
import com.bellavan.baseutillib.tools.immersivebar.StatusBarUtil;
import com.bellavan.baseutillib.tools.loadsir.callback.ErrorCallback;
import com.bellavan.baseutillib.tools.loadsir.callback.TimeoutCallback;
import com.bellavan.baseutillib.tools.loadsir.core.LoadService;
import com.bellavan.baseutillib.tools.loadsir.core.LoadSir;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.text.TextSizeUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.SlideBackLayout;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.baseutillib.widget.loading.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created anew on each setStatusBar call; it is not reused between calls.
     */
    private StatusBarUtil statusBarUtil;
    /**
     * Set to true whenever setLoadingSir shows an error or timeout page, and back to false by
     * unRegistLoadService; while it is true, setLoadingSir reuses the current loadService instead
     * of registering again.
     */
    public boolean isEmptyView;
    /**
     * Null until the first setLoadingSir call; unRegistLoadService restores the content and sets
     * it back to null.
     */
    public LoadService loadService;

    protected ImageView iv_right;

    private boolean isShowTitleBar = true;//是否显示标题，默认显示
    private boolean isAllowFullScreen = false;//是否允许全屏
    private boolean fitsSystemWindows = true; //系统栏预留空间
    protected RelativeLayout rl_back_icon, rl_title; //返回按钮布局、标题栏
    protected ImageView img_back;//返回箭头/键
    protected TextView tv_back;
    protected TextView tv_title;//标题
    protected TextView tv_right; //标题右边文字

    public View view_line_break_up; //标题下面的细线
    /**
     * Holds the last layout inflated by setContentView(int); it stays null if a subclass only
     * passes a View.
     */
    public View inflate;
    /**
     * Outermost frame of activity_base; setStatusTopIsShow toggles its fitsSystemWindows.
     */
    public FrameLayout fl_main_root;
    /**
     * Holds the subclass page; setContentView clears it first, so it has at most one child page at
     * a time.
     */
    private LinearLayout base_content;

    /**
     * The loading overlay is a view inside the base layout, not a separate window, so showing it
     * only changes visibility.
     */
    private RelativeLayout loading_root;
    private TextView tv_progress_loading;
    private boolean isRecoveryNetWork = false;

    /**
     * Saved by requestRunPermission so that onRequestPermissionsResult can forward the result;
     * null if no request went through this class.
     */
    private PermissionManager.PermissionListener mListener;
    /**
     * Non-null while the no-network dialog exists, which stops repeated disconnect events from
     * stacking dialogs; both buttons and a reconnect set it back to null.
     */
    private DialogAlertView dialogAlertView;
    private ProgressWheel loading_progress_wheel;
    private SlideBackLayout mSlideBackLayout;

    /**
     * Kept in a field so onDestroy unregisters the same instance that initView registered.
     */
    private NetWorkObservable.NetWorkObserver netWorkObserver;
    private EmptyViewListener emptyViewListener;

    /**
     * 初始化信息
     */
    private void initView() {
        // findId must follow loadActivityLayout, because the subclass views only exist in
        // base_content after the layout has been set; processData runs last, once listeners are
        // attached.
        loadActivityLayout();
        findId();
        addOnListener();
        processData();
        //创建变量的时候立即注册
        netWorkObserver = new NetWorkObservable.NetWorkObserver() {
            @Override
            public void onNetWorkStatusChange(boolean isConnected) {
                if (isConnected) {
                    noNetWorkShowDialog(true);
                } else {
                    noNetWorkShowDialog(false);
                }
            }
        };
        // Called on each activity creation, before this activity's observer is added.
        BaseApplication.getInstance().constructNetWorkObservable();
        BaseApplication.getInstance().registerNetWorkObserver(netWorkObserver);

    }

    /**
     * 5.0 上修改修改状态栏的颜色和透明度  上面显示的栏目
     */
    private void setStatusBar(int colorId) {
        // Only on API 19 and 20 is the translucent flag set; setStatusBarColor does nothing below
        // API 21, so on those versions the tint helper is what colours the bar.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            setTranslucentStatus(true);
        }
        statusBarUtil = new StatusBarUtil(this);
        statusBarUtil.setStatusBarTintEnabled(true);
        statusBarUtil.setStatusBarTintResource(colorId);
        // colorId is a resource id; getColor turns it into the ARGB value that setStatusBarColor
        // passes to the window.
        setStatusBarColor(getResources().getColor(colorId));
    }

    //初始化默认的样式头部区域
    private void setTopTitleBar() {
        // Calls super directly because this class's own setContentView adds views to base_content,
        // which is only found after this layout is set.
        super.setContentView(R.layout.activity_base);
        //设置屏幕布局的方向为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fl_main_root = findViewById(R.id.fl_main_root);
        base_content = findViewById(R.id.base_content);
        rl_back_icon = findViewById(R.id.rl_back_icon);
        img_back = findViewById(R.id.img_back);
        tv_right = findViewById(R.id.tv_right);
        rl_title = findViewById(R.id.rl_title);
        tv_title = findViewById(R.id.tv_title);
        iv_right = findViewById(R.id.iv_right);
        tv_back = findViewById(R.id.tv_back);
        view_line_break_up = findViewById(R.id.view_line_break_up);
        // Tapping the back area finishes the activity.
        rl_back_icon.setOnClickListener(new View.OnClickListener() { //给箭头事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The progress wheel itself is looked up later, in showLoadingDialog.
        loading_root = findViewById(R.id.loading_root);
        tv_progress_loading = findViewById(R.id.tv_progress_loading);
    }

    /**
     * Private  状态栏透明度
     * 当API 大于4.4设置透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other flags alone;
        // setAttributes then applies the changed params.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Subclasses call setContentView here; initView runs it first.
     */
    protected abstract void loadActivityLayout();

    /**
     * Runs after the layout is in base_content, so the subclass views can be found.
     */
    protected abstract void findId();

    protected abstract void addOnListener();

    /**
     * Runs last in initView, after listeners are attached.
     */
    protected abstract void processData();

    /**
     * 开启并设置状态栏颜色
     * @param on 是否开启
     */
    public void setOpenStatusBar(boolean on, int colorId) {
        if (on) {
            setStatusBar(colorId);
        }
    }

    /**
     * 设置底部分割线的显示
     * @param on true则显示
     */
    public void setBottomLineVisible(boolean on) {
        if (on) {
            view_line_break_up.setVisibility(View.VISIBLE);
        } else {
            view_line_break_up.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态栏的静态颜色
     */
    protected void setStatusBarColor(int colorId) {
        // Clears the translucent flag, lets content draw under the status bar and enables
        // bar-background drawing so the colour takes effect; padding under the bar then depends on
        // fl_main_root's fitsSystemWindows (see setStatusTopIsShow).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorId);
        }
    }

    /**
     * 设置根布局是否为系统栏预留空间
     *
     * @param flag true 为实际高度，false为全屏模式
     */
    public void setStatusTopIsShow(Boolean flag) {
        // The Boolean is auto-unboxed, so passing null throws a NullPointerException.
        fitsSystemWindows = flag;
        fl_main_root.setFitsSystemWindows(fitsSystemWindows);
    }

    /**
     * 重写setContentView
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root layout params in the XML; the view is then
        // added through the View overload.
        inflate = getLayoutInflater().inflate(layoutResID, null);
        setContentView(inflate);
    }

    /**
     * 将布局加入内容区域
     */
    @Override
    public void setContentView(View view) {
        // Clearing first means a second call replaces the page instead of adding a second one.
        base_content.removeAllViews();
        base_content.addView(view);

    }

    /**
     * Called when the user taps reload on the load-state page.
     */
    public interface EmptyViewListener {
        void requestDataAgin();
    }

    /**
     * Registers with LoadSir only while no empty page is shown, so the reload listener from the
     * first call stays in place until unRegistLoadService. For example, a first call while online
     * registers, shows ErrorCallback and sets isEmptyView; a later call while offline skips
     * registration and switches the same loadService to TimeoutCallback.
     */
    public void setLoadingSir(final EmptyViewListener emptyViewListener) {
        if (!isEmptyView) {
            loadService = LoadSir.getDefault().register(this, new com.bellavan.baseutillib.tools.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //重新加载逻辑
                    emptyViewListener.requestDataAgin();
                }

            });
        }

        if (NetworkUtil.checkNetworkAvailable(this)) {
            isEmptyView = true;
            loadService.showCallback(ErrorCallback.class);
        } else {
            isEmptyView = true;
            loadService.showCallback(TimeoutCallback.class);
        }

    }


    /**
     * Does nothing if setLoadingSir was never called; otherwise it shows the real content again
     * and resets the state, so the next setLoadingSir registers anew.
     */
    public void unRegistLoadService() {
        if (loadService != null) {
            loadService.showSuccess();
            loadService = null;
            isEmptyView = false;
        }
    }

    /*************************为标题头赋值******************************/

    public void setRightImage(int resId) {
        // The image and text share the right slot, so showing the image hides the text.
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        iv_right.setImageResource(resId);
    }

    public void setRightImageVisibility(boolean is) {
        if (is) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    public void setRightText(String text) {
        tv_right.setText(text);
    }

    /**
     * 设置标题右边按钮显示
     *
     * @param is true为显示，false为隐藏
     */
    public void setRightTextVisibility(boolean is) {
        if (tv_right != null) {
            if (is) {
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }
        }
    }

    public void setRightText(int rId) {
        // Hides the image but does not make tv_right visible; the String overload changes neither
        // view's visibility.
        this.iv_right.setVisibility(View.GONE);
        tv_right.setText(rId);
    }

    public void setRightTextColor(int color) {
        // color is a resource id, resolved with getColor; setTitleTextColor works the same way.
        tv_right.setTextColor(getResources().getColor(color));
    }


    public void setShownTitle(String title) {
        tv_title.setText(title);
    }

    public void setShownTitle(int rId) {
        tv_title.setText(rId);
    }

    public void setTitleTextColor(int color) {
        tv_title.setTextColor(getResources().getColor(color));
    }


    /**
     * Toggles only the arrow image and leaves the clickable area; setBackIconVisibility hides the
     * whole back area.
     */
    public void setBackIconVisible(boolean is) {
        if (is) {
            img_back.setVisibility(View.VISIBLE);
        } else {
            img_back.setVisibility(View.GONE);
        }
    }

    public void setBackIconResource(int res) {
        img_back.setImageResource(res);
    }


    public void setBackIconVisibility(boolean is) {
        if (rl_back_icon != null) {
            if (is) {
                rl_back_icon.setVisibility(View.VISIBLE);
            } else {
                rl_back_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 无网络情况
     */
    public void noNetWorkShowDialog(boolean hasNetWork) {
        // false shows a warning, true dismisses any open dialog. The dialog is built only while
        // dialogAlertView is null, and both buttons reset it, so the next disconnect can show a
        // new one.
        if (!hasNetWork) {
            // When the system reports "sys_miui", only a toast is shown, and it appears again on
            // each call with false, including each onResume while offline.
            if (AppUtil.getSystem().equals("sys_miui")) {
                ToastUtils.showShortToast("请开启网络，已经无法正常使用了");
            } else {
                if (dialogAlertView == null) {
                    synchronized (ProgressDialog.class) {
                        if (dialog == null) {
                            isRecoveryNetWork = true;
                            dialogAlertView = new DialogAlertView(BaseActivity.this);
                            dialogAlertView.builder();
                            dialogAlertView.setTitle("无网络状态");
                            // Touching outside does not close the dialog, so the user has to press
                            // a button, which resets dialogAlertView.
                            dialogAlertView.setDialogOnTouchClose(false);
                            dialogAlertView.setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogAlertView = null;
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogAlertView = null;
                                }
                            }).setMsg("请去设置开启网络，否则无法正常使用").show();
                        }
                    }
                }
            }
        } else {
            if (dialogAlertView != null) {
                dialogAlertView.dismissDialog();
                dialogAlertView = null;
            }
        }
    }

    private ProgressDialog dialog;

    public void setBaseBackgroundColor(int viewId) {
        // viewId is a drawable or colour resource passed to setBackgroundResource;
        // setTitleBackground does the same.
        base_content.setBackgroundResource(viewId);
    }

    public void setTitleBackground(int viewId) {
        rl_title.setBackgroundResource(viewId);
    }

    /**
     * 设置全屏的样式
     *
     * @param is false 不需要，true 需要
     */
    public void setAllowFullScreen(boolean is) {
        // Enabling makes the status bar transparent, hides the title and sets FLAG_FULLSCREEN;
        // disabling only shows the title again and leaves the window flag and bar colour as they
        // were.
        isAllowFullScreen = is;
        if (isAllowFullScreen) {
            setOpenStatusBar(true, R.color.transparent);
            rl_title.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            rl_title.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBarIsShow(boolean isShowTitleBar) {
        this.isShowTitleBar = isShowTitleBar;
        if (this.isShowTitleBar) {
            rl_title.setVisibility(View.VISIBLE);
        } else {
            rl_title.setVisibility(View.GONE);
        }
    }

    public void setBackTvText(String backTvText) {
        tv_back.setText(backTvText);
    }

    /**
     * 显示加载提示
     */
    public void showLoadingDialog() {
        // Turns on the overlay and sets spin speed 1 and a 3dp bar width converted to pixels; the
        // text is not reset, so a message from an earlier showLoadingDialog(String) stays.
        loading_root.setVisibility(View.VISIBLE);
        loading_progress_wheel = findViewById(R.id.loading_progress_wheel);
        loading_progress_wheel.setSpinSpeed(1f);
        loading_progress_wheel.setBarWidth(DensityUtil.dp2px(this, 3));
    }

    /**
     * 显示带文字的加载提示
     */
    public void showLoadingDialog(String msg) {
        loading_root.setVisibility(View.VISIBLE);
        loading_progress_wheel = findViewById(R.id.loading_progress_wheel);
        loading_progress_wheel.setSpinSpeed(1f);
        loading_progress_wheel.setBarWidth(DensityUtil.dp2px(this, 3));
        tv_progress_loading.setText(msg);
    }


    public void hideLoadingDialog() {
        loading_root.setVisibility(View.GONE);
    }

    /**
     * Only toggles the overlay's visibility, with no wheel setup.
     */
    public void forbidCancelDialog(boolean is) {
        if (is) {
            loading_root.setVisibility(View.VISIBLE);
        } else {
            loading_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the overlay after the default back handling, so it does not stay up if the
        // activity remains, for example when a fragment was popped.
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content is set, which setTopTitleBar does next; Android rejects
        // window features requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTopTitleBar();
        initView();
        TextSizeUtil.setSlideTextSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityPageManager.getInstance().destoryActivity(this);
        // Removes the observer so later network changes no longer reach this activity's dialog
        // code.
        BaseApplication.getInstance().unregisterNetWorkObserver(netWorkObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng's onPause, paired with onResume below, for session analytics.
        MobclickAgent.onPause(this);
        ActivityPageManager.getInstance().pushActivity(this);
    }

    /**
     * 处理请求权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionManager with the listener saved in
        // requestRunPermission.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, mListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checks again on resume, because network changes may have happened while the activity was
        // paused.
        if (!BaseApplication.getInstance().isNetworkActive()) {
            noNetWorkShowDialog(false);
        } else {
            noNetWorkShowDialog(true);
        }
        ActivityPageManager.getInstance().popActivity(this);
    }

    /**
     * 请求动态权限
     *
     * @param listener   权限的监听
     */
    public void requestRunPermission(String[] permission, PermissionManager.PermissionListener listener) {
        // Stored before the request so the result callback can reach it.
        this.mListener = listener;
        PermissionManager.requestRunPermission(permission, listener, this);
    }

    public void userRefusePermissionsDialog() {
        try {
            // Opens this app's details settings page from "去设置"; an IllegalStateException while
            // building or showing the dialog is printed and not rethrown.
            DialogAlertView alertView = new DialogAlertView(BaseActivity.this);
            alertView.builder();
            alertView.setTitle("无权限申请");
            alertView.setPositiveButton("去设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setMsg("需要开启权限才能使用此功能，否则无法正常使用").show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置滑动返回
     */
    protected void setCanDragActivity(boolean is) {
        // false does nothing and does not detach a layout attached earlier.
        if (is) {
            mSlideBackLayout = new SlideBackLayout(this);
            mSlideBackLayout.attachToActivity(this);
        }
    }
}
