/*
 * Shows a bottom popup with a list of plain text options and a cancel row, and reports which
 * option was tapped by its list index. Callers pass the labels to setData and register a listener
 * before calling show. Any tap, on an option or on cancel, closes the popup. The dismiss listener
 * undoes the background dim that show applies, so the Context must be an Activity.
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

/**
 * 通用的底部单一类型弹出列表和取消
 * */
public class CommonBottomItemPop {
	private Context mContext;
	private LayoutInflater mInflater;
	private PopupWindow mPopupWindow;
	private View mView;
	RecyclerView rv_item;
	BaseQuickAdapter<String,BaseViewHolder> mAdapter;
	TextView tv_cancel;
	public CommonBottomItemPop(Context c){
		this.mContext = c;
		mInflater = LayoutInflater.from(c);
		initPop();
		initView();
	}

	private void initView() {
		rv_item = mView.findViewById(R.id.rv_item);
		rv_item.setLayoutManager(new LinearLayoutManager(mContext));
		rv_item.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_common_bottom_pop_item) {
			@Override
			protected void convert(BaseViewHolder helper, String item) {
				TextView tvItem = helper.getView(R.id.tv_item);
				tvItem.setText(item);
				tvItem.setOnClickListener((v)->{
					if(mOnBottomItemClickListener != null){
						// The position is read at click time, so it matches the item's current
						// place in the list.
						mOnBottomItemClickListener.itemClick(helper.getAdapterPosition());
					}
					// The popup closes after any option tap, even when no listener is set.
					dismiss();
				});
			}
		});
		tv_cancel = mView.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener((v)->{
			dismiss();
		});
	}

	public void setData(List<String> datas){
		// Replaces the whole list, and each string becomes one row in the given order.
		mAdapter.setList(datas);
	}

	private void initPop() {
		mView = mInflater.inflate(R.layout.item_common_bottom_item_pop, null);
		// Width is the full screen width, and the height wraps the list and cancel row.
		mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Any dismissal restores full alpha on the host Activity.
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

	public void setOnBottomItemClickListener(OnBottomItemClickListener listener){
		this.mOnBottomItemClickListener = listener;
	}

	/**
	 * This may stay null; taps then only close the popup.
	 */
	OnBottomItemClickListener mOnBottomItemClickListener;
	public interface OnBottomItemClickListener{
		 void itemClick(int index);
	}


}
