/*
 * A vlayout delegate adapter that holds an item-click listener and a BaseBean list.
 * setOrderBottomData swaps in a new list and calls notifyDataSetChanged, and onBindViewHolder
 * leaves the inflated view as it is.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class FullReturnButtomAdapter extends BaseDelegateAdapter {
    private OnItemClick mOnItemClick;
    List<String> strList = new ArrayList<String>() {{
        add(" 缺货就赔 ");
        add(" 贵就陪 ");
    }};
    private List<BaseBean> list = new ArrayList<>();

    public FullReturnButtomAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, int viewType, int spanCount) {
        super(context, layoutHelper, layoutResId, viewType, spanCount);
    }

    public interface OnItemClick {
        void onItemClick();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    public void setOrderBottomData(List<BaseBean> list) {
        // Stores the caller's list by reference, so later changes the caller makes to it are
        // visible here.
        this.list = list;

        notifyDataSetChanged();
    }
}
