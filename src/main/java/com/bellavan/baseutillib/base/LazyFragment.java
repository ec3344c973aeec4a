/*
 * Fragment base that holds back the subclass's onLazy data load until the view exists and the
 * fragment is reported visible. Visibility comes from setUserVisibleHint in a pager or from
 * onHiddenChanged under show/hide. isPrepared follows the view's lifetime, isFragmentVisible
 * follows visibility events, and isFirstLoad limits onLazy to one call per created view. It also
 * holds one ProgressDialog with show, hide and touch-close helpers, and the dialog is released in
 * onDestroyView.
 */
package com.bellavan.baseutillib.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellavan.baseutillib.widget.loading.ProgressDialog;

public abstract class LazyFragment extends Fragment {

    protected boolean isFragmentVisible;

    /**
     * Reset to true in every onCreateView, so a recreated view loads again; hiding the fragment
     * does not reset it.
     */
    protected boolean isFirstLoad = true;

    //是否初始化ui的标记
    protected boolean isPrepared;

    protected Activity mContext;

    private void lazyLoad() {
        // Both flags must hold; for example, setUserVisibleHint(true) arriving before onCreateView
        // sets visible but returns here, and the call from onCreateView then runs onLazy.
        if (!isPrepared || !isFragmentVisible) {
            return;
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            onLazy();
        }
    }

    /**
     * 请求数据
     */
    protected abstract void onLazy();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // isFragmentVisible starts false, so if no visibility callback has arrived yet, onLazy
        // waits for one.
        isFirstLoad = true;
        mContext = getActivity();
        View view = initViews(inflater,container,savedInstanceState);

        // 初始化完成
        isPrepared = true;
        // 初始化的时候去加载数据
        lazyLoad();
        return view;
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility event between view destruction and recreation does not run
        // onLazy without a view.
        isPrepared = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 相当于Fragment的onResume，可用来判断Fragment是否可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
        isFragmentVisible = false;
    }

    /**
     * 根据可见状态触发懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private ProgressDialog dialog;

    public void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    /**
     * 设置对话框是不是可以关闭
     */
    public void dialogOnTouchClose(boolean i){
        if (dialog != null){
            dialog.setCancelOnTouchClose(i);
        }
    }

    /**
     * Unlike the text variant's existing-dialog path, this does not change the text, and a new
     * dialog keeps ProgressDialog's default touch-cancel setting.
     */
    public void showLoadingDialog(Activity context) {
        if (dialog == null) {
            synchronized (ProgressDialog.class) {
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                    dialog.show();
                }
            }

        } else {
            dialog.show();
            Log.e("ImageViewActivity", "loadingDialog show error:已经存在，但是没有show出来");
        }
    }
    public void showLoadingDialog(String text, Activity context) {
        if (dialog == null) {
            synchronized (ProgressDialog.class) {
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                    dialog.setText(text);
                    dialog.show();
                }
            }
        } else {
            dialog.setText(text);
            dialog.show();
        }
    }
}
