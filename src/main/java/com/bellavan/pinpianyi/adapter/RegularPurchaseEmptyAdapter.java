/*
 * Single-row header for the regular-purchase list that shows either a title or an empty-state
 * block. setShowMode switches the mode and title and refreshes the row. Until setShowMode is
 * called, the row shows the title view with an empty title.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.pinpianyi.R;

/**
 * description: 定期购买脱销adapter
 */
public class RegularPurchaseEmptyAdapter extends BaseDelegateAdapter {
    private Context mContext;
    //是否有数据
    private boolean mHasData = true;
    //标题
    private String mTitle = "";

    public RegularPurchaseEmptyAdapter(Context context, int layoutRes) {
        super(context, new LinearLayoutHelper(), R.layout.item_regular_purchase_empty, 1, layoutRes);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView itemTitle = holder.getView(R.id.vTitle);
        LinearLayout linearLayout = holder.getView(R.id.vEmptyContent);
        // The two views are toggled as a pair, so exactly one of them is visible in either mode.
        if (mHasData) {
            itemTitle.setVisibility(View.VISIBLE);
            itemTitle.setText(mTitle);
            linearLayout.setVisibility(View.GONE);
        } else {
            itemTitle.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setShowMode(boolean mHasData, String title) {
        this.mHasData = mHasData;
        this.mTitle = title;
        // notifyDataSetChanged rebinds the row so the new mode and title show at once.
        notifyDataSetChanged();
    }
}
