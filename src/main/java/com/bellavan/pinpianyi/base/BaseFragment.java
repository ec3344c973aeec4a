/*
 * Base fragment that inflates its layout only once, keeps that root view across view recreations,
 * and implements IBaseView with one loading dialog and toasts. On the first inflation,
 * onCreateView runs the subclass hooks in the order findId, addOnListener, processData. Later
 * calls reuse rootView and skip those hooks. The root consumes every touch and gets a white
 * background. The fields rootView, mContext and dialog are shared state: mContext is set in
 * onCreateView and cleared in onDestroy, and the dialog lives from a show call until
 * hideLoadingDialog or onDestroy.
 */
package com.bellavan.pinpianyi.base;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bellavan.baseutillib.tools.log.PPYLog;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener , IBaseView {
    /**
     * Cached across onCreateView calls and null until the first inflation, so any method that
     * touches it needs the view to have been created once.
     */
    public View rootView;
    protected Activity mContext;
    private ProgressDialog dialog;

    public abstract int getLayoutView();

    public abstract void findId();

    public abstract void addOnListener();

    public abstract void processData();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true, together with setClickable, consumes touches on this fragment's blank
        // areas so they do not reach views underneath it.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The view is inflated and the setup hooks run only once; a later view request reuses the
        // same tree with its listeners and data already in place.
        if (rootView == null) {

            rootView = inflater.inflate(getLayoutView(), container, false);
            rootView.setClickable(true);
            rootView.setOnTouchListener(this);

            rootView.setAlpha(1.0f);
            rootView.setBackgroundResource(R.drawable.shape_bg_white);

            PPYLog.i("mms", "-rootView000" + this);
            initView();
        }
        // A reused root may still be attached to its old container, and Android will not add a
        // view that already has a parent, so it is detached first.
        ViewGroup pvp = (ViewGroup) rootView.getParent();
        if (null != pvp) {
            pvp.removeView(rootView);
        }
        return rootView;
    }

    public void setRootViewBackgroundTransparent(boolean isTransparent) {
        if (isTransparent) {
            // Resource 0 clears the background. Either branch needs rootView to exist already.
            rootView.setBackgroundResource(0);
        } else {
            rootView.setBackgroundResource(R.drawable.shape_bg_white);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The order matters: views are looked up before listeners are attached to them, and data is
     * processed last.
     */
    private void initView() {
        findId();
        addOnListener();
        processData();
    }

    /**
     * show LoadingDialog
     */
    public void showLoadingDialog(Activity mContext) {
        // The dialog is created only once, and tap-to-close is disabled only at creation. An
        // existing hidden dialog is shown again and keeps whatever setting it has.
        if (dialog == null) {
            synchronized (ProgressDialog.class) {
                if (dialog == null) {
                    dialog = new ProgressDialog(mContext);
                    dialog.setCancelOnTouchClose(false);
                    dialog.show();
                }
            }
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * show LoadingDialog
     */
    public void showLoadingDialog(String text, Activity mContext) {
        // Unlike the other overload, this one leaves tap-to-close at the dialog's default and
        // always updates the text, even on an existing dialog.
        if (dialog == null) {
            synchronized (ProgressDialog.class) {
                if (dialog == null) {
                    dialog = new ProgressDialog(mContext);
                    dialog.setText(text);
                    dialog.show();
                }
            }
        } else {
            dialog.setText(text);
            dialog.show();
        }
    }

    /**
     * hide LoadingDialog
     */
    public void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes the next show call build a fresh dialog, so settings
            // made with dialogOnTouchClose do not carry over.
            dialog = null;
        }
    }

    /**
     * 是否单击关闭，不设置默认可以关闭
     *
     * @param isClose true 单击关闭；false 单击不关闭
     */
    public void dialogOnTouchClose(boolean isClose) {
        // Has no effect when no dialog exists, so it must be called after a show call.
        if (null != dialog) {
            dialog.setCancelOnTouchClose(isClose);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing here, then drops the references.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext != null) {
            mContext = null;
        }

    }


    /**
     * 大多数情况单个Recyclerview使用够用，如果要多个，可以再重写 适用vlayout
     */
    protected DelegateAdapter initDelegateAdapter(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets room for 30 cached holders; other types keep the pool default.
        viewPool.setMaxRecycledViews(0, 30);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        return delegateAdapter;
    }


    public void setShape(View v, int rediu, int strokeWidth, int strokeColor, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is converted from dp by DensityUtil.dip2px using mContext, so this needs
        // mContext set between onCreateView and onDestroy. strokeWidth is passed through
        // unchanged.
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(mContext, rediu));
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setColor(color);


        v.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * show dialog
     */
    @Override
    public void showDialog() {
        // Uses getActivity() rather than mContext and goes through the overload whose new dialogs
        // cannot be closed by a tap.
        showLoadingDialog(getActivity());
    }

    /**
     * hide dialog
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    /**
     * error
     */
    @Override
    public void error(@NonNull String message) {
        // Errors and plain messages are shown the same way, as a toast.
        ToastUtils4.showToast(message);
    }

    /**
     * Toast
     */
    @Override
    public void toast(@NonNull String message) {
        ToastUtils4.showToast(message);
    }


    public void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Ends both the refresh state and the load-more state, so whichever gesture started is
        // closed; a null layout is ignored.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
