/*
 * List adapter of String entries in which every row is inflated from the single item_cash layout.
 */
package com.bellavan.pinpianyi.view.redeem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;

public class CashDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CashDetailAdapter() {
        super(R.layout.item_cash);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
