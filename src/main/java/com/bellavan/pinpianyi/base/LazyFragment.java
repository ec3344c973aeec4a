/*
 * Fragment base that holds back data loading until its view exists and it is visible, then calls
 * onLazy once per created view. onCreateView builds the view through initViews, marks it prepared
 * and tries lazyLoad. setUserVisibleHint and onHiddenChanged update the visibility flag and try
 * again. isPrepared, isFragmentVisible and isFirstLoad are the shared state that lazyLoad checks.
 * The class also carries one loading dialog, which onDestroyView dismisses.
 */
package com.bellavan.pinpianyi.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.pinpianyi.utils.LogUtils;

/**
 * 懒加载的Fragment
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isPrepared;
    //第一次加载需要等Fragment准备好并且可见时才开始加载数据,并且只第一次显示的时候加载
    protected boolean isFirstLoad=true;
    protected boolean isFragmentVisible;/*Fragment是否可见*/
    protected Activity mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resetting the flag here lets a recreated view load once more through onLazy.
        isFirstLoad=true;
        mContext = getActivity();

        View view = initViews(inflater, container, savedInstanceState);
        // isPrepared is set only after initViews returns, so onLazy never runs before the subclass
        // has built its views.
        isPrepared = true;
        /**
         * 初始化的时候去加载数据
         */
        lazyLoad();
        return view;
    }

    /*把view返回，方便直接findViewById*/
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

    // ViewPager中切换可见性时回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value super just stored, so a visible hint tries to load
        // and an invisible hint only clears the flag.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    // 这个方法只适用于，同层级的fragment的切换才会被回调。
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown after hidden counts as visible; even so, the load happens at most once per
        // view.
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    protected void onInvisible() {
        // Only clears the flag; data already loaded is kept.
        isFragmentVisible = false;
    }

    /**
     * In a ViewPager the hint may arrive first: setUserVisibleHint(true) sets the flag but returns
     * early here because isPrepared is false, and the later call from onCreateView then loads. If
     * the hint comes after onCreateView, the onCreateView call returns early and onVisible does
     * the load. isFragmentVisible starts false, so without one of the two callbacks onLazy never
     * runs.
     */
    private void lazyLoad() {
        /**
         * isPrepared=true 前提是先初始化数据
         */
        if (!isPrepared || !isFragmentVisible || !isFirstLoad) {
            return;
        }
        // Cleared before onLazy so that later visibility changes do not load again until the next
        // onCreateView.
        isFirstLoad = false;
        onLazy();
    }

    /*我们把所有data导入都放在了onLazy方法中*/
    protected abstract void onLazy();

    private ProgressDialog dialog;

    /**
     * show LoadingDialog
     */
    public void showLoadingDialog(Activity mContext) {
        // For an existing dialog, it is shown again and an error line is logged each time this
        // branch runs, whether or not the dialog was already visible.
        if (dialog == null) {
            synchronized (ProgressDialog.class) {
                if (dialog == null) {
                    dialog = new ProgressDialog(mContext);
                    dialog.show();
                }
            }
        } else {
            dialog.show();
            LogUtils.e("ImageViewActivity", "loadingDialog show error:已经存在，但是没有show出来");
        }
    }

    /**
     * show LoadingDialog
     */
    public void showLoadingDialog(String text, Activity mContext) {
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
            // Dropping the reference makes the next show call create a new dialog.
            dialog = null;
        }
    }

    /**
     * 是否单击关闭，不设置默认可以关闭
     *
     * @param isClose true 单击关闭；false 单击不关闭
     */
    public void dialogOnTouchClose(boolean isClose) {
        // Has no effect without a current dialog.
        if (null != dialog) {
            dialog.setCancelOnTouchClose(isClose);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops lazyLoad until the next onCreateView; the dialog is dismissed and dropped.
        isPrepared = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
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
        // Only view type 0 is given room for 30 cached holders.
        viewPool.setMaxRecycledViews(0, 30);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        return delegateAdapter;
    }
}
