/*
 * Shows a bottom-anchored PopupWindow listing CompensateRuleBean entries by ruleName; tapping an
 * entry opens WebLoadActivity with that entry's name and h5Url, then closes the popup. The
 * constructor builds the window and wires the list, so setDate and show can be called right after
 * it. show passes 0.5f to PopUtils.changeBgAlpha, and the dismiss listener passes 1f, so every way
 * of closing ends in that same call.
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
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateRuleBean;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.List;

/**
 * 功能描述:底部弹出 - 规则条款
 */
public class BottomCompensateRulePopup {
    BaseQuickAdapter mAdapter;
    RecyclerView rv_rules;
    private LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    private PopupWindow mPopupWindow;

    /**
     * mContext must be an Activity, because show and the dismiss listener cast it; any other
     * Context throws ClassCastException at those points.
     */
    public BottomCompensateRulePopup(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // initPop must come first, because initPopView looks up the cancel button and list inside
        // the mView that initPop inflates.
        initPop();
        initPopView();
    }

    private void initPopView() {
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        rv_rules = mView.findViewById(R.id.rv_rules);
        rv_rules.setLayoutManager(new LinearLayoutManager(mContext));

        rv_rules.setAdapter(mAdapter = new BaseQuickAdapter<CompensateRuleBean, BaseViewHolder>(R.layout.item_pop_gcompensate_rule) {
            @Override
            protected void convert(BaseViewHolder helper, final CompensateRuleBean item) {
                TextView tv = helper.getView(R.id.tv_rule_text);

                tv.setText(item.ruleName);

                tv.setOnClickListener(view -> {
                    //打开指定网页
                    WebLoadActivity.startThisAc(mContext, item.ruleName, item.h5Url);
                    // Closing after launching the page also triggers the dismiss listener, which
                    // passes 1f back to PopUtils.changeBgAlpha.
                    dismiss();
                });
            }
        });
    }

    /**
     * Replaces the adapter's whole list; mAdapter is created in the constructor, so this is valid
     * at any time after construction.
     */
    public void setDate(List<CompensateRuleBean> data) {
        mAdapter.setList(data);
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_gcompensate_rule, null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置显示动画
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // 设置背景图片
        mPopupWindow.setBackgroundDrawable(mContext
                .getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        // Focusable plus outside-touchable with a background set lets a tap outside or the back
        // key dismiss the window through the listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
