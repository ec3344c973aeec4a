/*
 * Provides a vlayout delegate section whose layout, view type, layout id and item count all go to
 * BaseDelegateAdapter. Every bind makes the ll_kefu view forward taps to an optional OnItemClick,
 * which carries no position.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.pinpianyi.R;

public class OrderSingleItemAdapter extends BaseDelegateAdapter {

    /**
     * Read when a tap happens rather than at bind time, so a callback set after binding still
     * receives clicks without a rebind.
     */
    private OnItemClick mOnItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }


    public OrderSingleItemAdapter(Context context, LayoutHelper layoutHelper, int viewType, int layoutId, int count) {
        super(context, layoutHelper, viewType, layoutId, count);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, final int position) {
        helper.getView(R.id.ll_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a callback is set, tapping ll_kefu does nothing.
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick();
                }
            }
        });
    }

    public interface OnItemClick {
        void onItemClick();
    }
}
