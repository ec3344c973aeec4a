/*
 * Shows a bottom-anchored popup listing SecurityRuleDetail entries. Tapping a row opens
 * WebLoadActivity with that entry's h5Url and labelName. The constructor builds the PopupWindow
 * first and then wires the close button and list, because the wiring looks views up in the
 * inflated mView. show dims the host window to half opacity, and the dismiss listener restores
 * full opacity. Both cast the context to Activity, so the popup must be created with an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.List;

public class SecurityPop {
    private View mView;
    private PopupWindow mPopupWindow;
    private Context mContext;

    private LayoutInflater mInflater;

    public SecurityPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // initPop must run first: initPopView calls mView.findViewById, and mView is inflated in
        // initPop.
        initPop();
        initPopView();
    }

    /**
     * Replaces the whole row list. mAdapter exists only after the constructor's initPopView has
     * run.
     */
    public void setDatas(List<SecurityRuleDetail> list) {
        this.mAdapter.setList(list);
        this.mAdapter.notifyDataSetChanged();
    }


    RecyclerView mRecyclerView;

    private void initPopView() {
        mView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        mRecyclerView = mView.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is assigned to mAdapter in the same expression that attaches it, so setDatas
        // and the list always refer to the same adapter.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<SecurityRuleDetail, BaseViewHolder>(R.layout.pop_security_info_item) {

            @Override
            protected void convert(BaseViewHolder holder, SecurityRuleDetail item) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_rule_text = (TextView) holder.getView(R.id.tv_rule_text);

                tv_name.setText(item.labelName);
                tv_rule_text.setText(item.ruleIntroduction);
                // The listener is set on every bind and captures that row's item. A recycled row
                // therefore opens the URL of the entry it currently shows, passed under the extras
                // "url" and "title".
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, WebLoadActivity.class);
                    intent.putExtra("url", item.h5Url);
                    intent.putExtra("title", item.labelName);
                    mContext.startActivity(intent);
                });
            }
        });
    }

    BaseQuickAdapter mAdapter;

    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_security_info, null);
        // Full width and half the screen height; for example, a 1920 px tall screen gives a 960 px
        // popup.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext) / 2);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);//设置动画
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));//设置背景色
        // Focusable plus outside-touchable means a tap outside closes the popup. That close also
        // runs the dismiss listener below, which undoes the dimming.
        mPopupWindow.setFocusable(true);//设置获取焦点
        mPopupWindow.setOutsideTouchable(true);//设置点击外部消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by close button, outside tap or back key, comes through
                // here and resets the host window to full opacity.
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    /**
     * The given view only identifies the window to attach to; the popup is placed at the bottom of
     * that window, not relative to the view.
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
}
