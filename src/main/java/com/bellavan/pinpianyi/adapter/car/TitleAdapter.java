/*
 * Fills one vlayout section of the cart with a title row or a goods row, picked when it is built.
 * Header binding happens only for non-grid helpers and view type 0, and writes a label that
 * includes the stored position.
 */
package com.bellavan.pinpianyi.adapter.car;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.pinpianyi.R;

/**
 * 购物车头部
 */
public class TitleAdapter extends BaseDelegateAdapter {
    public int mPosition;

    /**
     * A viewType of 0 selects the title layout and any other value selects the goods layout;
     * position is kept only for the header text.
     */
    public TitleAdapter(Context context, LayoutHelper layoutHelper, int viewType, int position) {
        super(context, layoutHelper, (viewType == 0 ? R.layout.layout_car3_title : R.layout.layout_car3_goods), 1, viewType);
        mPosition = position;
    }

    /**
     * Fixes view type 1 and uses the regular-purchase item layout, so mPosition stays 0.
     */
    public TitleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper, R.layout.item_regular_purchase, 10, 1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Grid sections and rows of any other view type are left unbound.
        if (!(onCreateLayoutHelper() instanceof GridLayoutHelper)) {
            //如果是头
            if (getItemViewType(position) == 0) {
                TextView tv_title_name = holder.getView(R.id.tv_title_name);
                tv_title_name.setText("酒水饮奶:" + mPosition + ",position" + position);
            }
        }
    }
}
