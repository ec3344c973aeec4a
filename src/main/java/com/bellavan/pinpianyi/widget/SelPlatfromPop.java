/*
 * Shows a full-width bottom popup listing plain strings. Tapping a row's name passes that string
 * to the registered OnPopClickListener, and the cancel button dismisses the popup. show dims the
 * host Activity to half opacity, and the dismiss listener restores it. The listener interface has
 * a sub-interface that routes itemClick to onSureListener, so either form can be registered
 * through setOnPopClickListener.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.List;

public class SelPlatfromPop {
    private View mView;
    private PopupWindow mPopupWindow;
    private Context mContext;

    private LayoutInflater mInflater;

    public SelPlatfromPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // The popup view must be inflated before initView looks up the cancel button and list
        // inside it.
        initPop();
        initView();
    }

    private void initView() {
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        rv_list = (RecyclerView) mView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sel_platfrom_pop_child) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(item);
                // Only the name TextView is clickable, not the whole row. The click uses whichever
                // listener is set at tap time, so one must be registered before the popup is used.
                tv_name.setOnClickListener(v->{
                    mOnPopClickListener.itemClick(item);
                });
            }
        });
    }

    BaseQuickAdapter mAdapter;
    RecyclerView rv_list;

    OnPopClickListener mOnPopClickListener;

    /**
     * Replaces the whole list with the given strings.
     */
    public void setData(List<String> data) {
        mAdapter.setList(data);
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_sel_platfrom_pop, null);
        // Width is the screen width in pixels, and height wraps the list content.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);//设置动画
        mPopupWindow.setFocusable(true);//设置获取焦点
        mPopupWindow.setOutsideTouchable(true);//设置点击外部消失
        // Every dismissal, including an outside tap or cancel, restores the host window to full
        // opacity.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    /**
     * The popup sits at the bottom of the window holding view, which itself only supplies that
     * window.
     */
    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//显示方式
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);//设置背景半透明
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void itemClick(String type);
    }

    /**
     * The older name of OnPopClickListener: onSureListener receives the picked platform of itemClick.
     */
    public interface onPopClickListener extends OnPopClickListener {
        void onSureListener(String text);

        /**
         * With this default, onPopClickListener has onSureListener as its only abstract method, so
         * a lambda for it can be passed straight to setOnPopClickListener.
         */
        @Override
        default void itemClick(String type) {
            onSureListener(type);
        }
    }
}
