/*
 * Shows a vlayout section that puts the regular-purchase item layout into a two-column grid. Its
 * binding step leaves each inflated item as the layout defines it.
 */
package com.bellavan.pinpianyi.adapter.car;

import android.content.Context;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.pinpianyi.R;

/**
 * 常购清单
 */

public class GoodsAdapter extends BaseDelegateAdapter {
    public GoodsAdapter(Context context, int viewType) {
        // GridLayoutHelper(2) sets the two columns; the viewType is passed through unchanged to
        // the base adapter.
        super(context, new GridLayoutHelper(2), R.layout.item_regular_purchase, 20, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }
}
