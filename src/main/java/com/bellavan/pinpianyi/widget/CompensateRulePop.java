/*
 * Shows a bottom popup listing compensation rules, each opening its web page when tapped. Callers
 * pass the rules to setData and then call show. Tapping a rule starts WebLoadActivity with its
 * name and h5Url and closes the popup, and the cancel button only closes it. show dims the host
 * Activity and the dismiss listener restores it, so the Context must be an Activity.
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
import com.bellavan.pinpianyi.bean.home.CompensateRuleBean;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.List;

/**
 * 赔偿规则的弹框
 * */
public class CompensateRulePop {
	private Context mContext;
	private LayoutInflater mInflater;
	private PopupWindow mPopupWindow;
	private View mView;
	RecyclerView rv_list;
	BaseQuickAdapter adapter;

	public CompensateRulePop(Context c) {
		this.mContext = c;
		mInflater = LayoutInflater.from(c);
		initPop();
		initView();
	}

	private void initView() {
		// The cancel row closes the popup without opening anything.
		mView.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
			dismiss();
		});
		rv_list = mView.findViewById(R.id.rv_list);
		rv_list.setLayoutManager(new LinearLayoutManager(mContext));
		rv_list.setAdapter(adapter = new BaseQuickAdapter<CompensateRuleBean, BaseViewHolder>(R.layout.item_compen_rule_item) {
			@Override
			protected void convert(BaseViewHolder helper, CompensateRuleBean item) {
				TextView tvTitle = helper.getView(R.id.tv_rule_title);
				tvTitle.setText(item.ruleName);
				tvTitle.setOnClickListener((v)->{
					// The rule name doubles as the web page title, and the popup closes right
					// after the page starts.
					WebLoadActivity.startThisAc(mContext,item.ruleName,item.h5Url,true);
					dismiss();
				});
			}
		});
	}
	public void setData(List<CompensateRuleBean> data){
		// Replaces the shown rules with the new list.
		adapter.setList(data);
	}


	private void initPop() {
		mView = mInflater.inflate(R.layout.pop_compen_rule, null);
		mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background drawable sets the popup's shape.
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Every dismissal, including an outside touch, resets the background alpha to 1.
				PopUtils.changeBgAlpha((Activity) mContext, 1f);
			}
		});
	}

	public void show(View view) {
		if (mPopupWindow != null) {
			mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			// The dim is applied only when a popup exists to show.
			PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
		}
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

}
