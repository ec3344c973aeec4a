package com.bellavan.pinpianyi.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The app's activity base: the title bar, loading overlay and permission handling of the base
 * library's BaseActivity, plus what the app's screens share (IBaseView toasts and loading,
 * status bar text colour, the back-icon hook, vlayout set-up, refresh ending).
 */
public abstract class BaseActivity extends com.bellavan.baseutillib.base.BaseActivity implements IBaseView {
    /** the content area of the base frame (the base library keeps its own reference private) */
    protected LinearLayout base_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which inflates the base frame; before that the view does
        // not exist yet.
        base_content = findViewById(R.id.base_content);
        // Layouts without a back icon skip this; the click goes through onBackIconClick so a page
        // can override it.
        if (rl_back_icon != null) {
            rl_back_icon.setOnClickListener(v -> onBackIconClick());
        }
    }

    /**
     * 标题栏返回键，页面可重写（默认关闭页面）
     */
    public void onBackIconClick() {
        finish();
    }

    public Context getContext() {
        return this;
    }

    /**
     * 状态栏文字颜色
     *
     * @param dark true 深色文字（浅色状态栏），false 浅色文字
     */
    public void setStatusBarTextColor(boolean dark) {
        // The light status bar flag exists only from API 23; older devices keep their status bar
        // text as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Read, change and write back, so every other system UI flag stays as it was.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 返回文字、颜色、字号（sp，0为不变）
     */
    public void setBackTvText(String backTvText, int color, int textSize) {
        tv_back.setText(backTvText);
        tv_back.setTextColor(color);
        // A size of 0 or below keeps the current size; the colour is always applied.
        if (textSize > 0) {
            tv_back.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setBackTvTextColor(int colorId) {
        // Takes a colour resource id, while setBackTvText takes a colour value.
        tv_back.setTextColor(getResources().getColor(colorId));
    }

    /**
     * 标题栏返回键旁边显示关闭按钮，点击关闭页面
     */
    public void openPageClose(int resId) {
        // Each call adds one more close view to the title bar, so call it once per page.
        ImageView close = new ImageView(this);
        close.setImageResource(resId);
        int padding = DensityUtil.dip2px(this, 10);
        close.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Needs the back icon to be present in the title bar, since the close view is placed
        // relative to it.
        params.addRule(RelativeLayout.RIGHT_OF, rl_back_icon.getId());
        close.setLayoutParams(params);
        close.setOnClickListener(v -> finish());
        rl_title.addView(close);
    }

    /**
     * 权限被拒绝且不再询问：去设置
     */
    public void userRefusePermissionsDialog(List<String> permissions) {
        // The list is not used: every denial shows the same settings dialog.
        userRefusePermissionsDialog();
    }

    public boolean isDestroy() {
        return isFinishing() || isDestroyed();
    }

    /**
     * 权限被拒绝：说明后可以重新申请（结果回到上次requestRunPermission的监听）
     */
    public void cancelPermissionDialog(List<String> deniedPermissions, String[] permissions) {
        // Showing a dialog on a finishing or destroyed activity cannot attach its window, so
        // nothing is shown then.
        if (isDestroy()) {
            return;
        }
        DialogAlertView alertView = new DialogAlertView(this);
        alertView.builder();
        alertView.setTitle("权限申请");
        alertView.setPositiveButton("重新申请", v -> PermissionManager.requestRunPermission(permissions, null, this))
                .setNegativeButton("取消", v -> {
                })
                .setMsg("需要开启权限才能使用此功能，否则无法正常使用").show();
    }

    /**
     * 单个Recyclerview使用vlayout
     */
    protected DelegateAdapter initDelegateAdapter(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Each list gets its own pool, so views are not shared across lists; view type 0 keeps up
        // to 30 views, other types keep the default size.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 30);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        return delegateAdapter;
    }

    /**
     * 结束下拉刷新和加载更多
     */
    public void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Null is allowed; both are ended, so whichever of refresh or load-more is running stops.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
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
    public void error(@NonNull String message) {
        // Errors and plain messages look the same to the user: both are one toast.
        ToastUtils4.showToast(message);
    }

    @Override
    public void toast(@NonNull String message) {
        ToastUtils4.showToast(message);
    }
}
