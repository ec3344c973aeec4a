/*
 * Fragment base that inflates its layout once and keeps the root view across view recreation. On
 * the first inflation only, it runs the subclass hooks findId, addOnListener and processData in
 * that order. The root is made clickable, with a touch listener that consumes events. One
 * ProgressDialog is created on the first showLoadingDialog call and shown again on later calls.
 * hideLoadingDialog or onDestroy dismisses and clears it.
 */
package com.bellavan.baseutillib.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bellavan.baseutillib.widget.loading.ProgressDialog;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    private ProgressDialog dialog;
    protected Activity mContext;
    /**
     * Lives as long as the fragment, not just its view, so onCreateView reuses it instead of
     * inflating again.
     */
    public View rootView;

    public abstract int getLayoutView();

    public abstract void findId();

    public abstract void processData();

    public abstract void addOnListener();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches that reach the root, so they do not fall through to
        // views behind this fragment.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        //优化多次创建占用内存的问题
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutView(), container, false);
            //处理数据,界面
            rootView.setClickable(true);
            rootView.setOnTouchListener(this);
            initView();
        }
        //复用根布局前先从旧的父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initView() {
        findId();
        addOnListener();
        processData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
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
     * The double check on ProgressDialog.class creates one dialog, which starts without
     * touch-to-cancel; later calls show the existing dialog again and ignore context.
     */
    public void showLoadingDialog(Activity context) {
        if (dialog == null) {
            synchronized (ProgressDialog.class) {
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                    dialog.setCancelOnTouchClose(false);
                    dialog.show();
                }
            }

        } else {
            dialog.show();
            Log.e("ImageViewActivity", "loadingDialog show error:已经存在，但是没有show出来");
        }
    }

    /**
     * Unlike the variant above, a newly created dialog keeps ProgressDialog's default touch-cancel
     * setting; an existing dialog has its text replaced before showing.
     */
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
