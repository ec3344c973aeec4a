/*
 * Binds each estimate row: the price text as given, then the texts of its offers joined by two
 * spaces into one line, with that line hidden when it comes out empty.
 */
package com.bellavan.pinpianyi;

import com.bellavan.pinpianyi.bean.purchase.EstimatePreferentialList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The estimated prices on the goods detail: each row the estimated price and the offers that give it.
 */
public class EstimateAdapter extends BaseQuickAdapter<EstimatePreferentialList, BaseViewHolder> {

    public EstimateAdapter() {
        super(R.layout.item_estimate_preferential);
    }

    @Override
    protected void convert(BaseViewHolder holder, EstimatePreferentialList item) {
        holder.setText(R.id.tv_estimate_price, item.estimatePriceStr);
        StringBuilder sb = new StringBuilder();
        if (item.preferentialList != null) {
            for (EstimatePreferentialList.PreferentialListBean bean : item.preferentialList) {
                // Offers without text are skipped and add no separator, so texts [null, "A", "B"]
                // give "A  B" with no leading spaces.
                if (bean.text == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                sb.append(bean.text);
            }
        }
        holder.setText(R.id.tv_estimate_preferential, sb.toString());
        // Gone when empty, so a row whose offer list is null, empty or holds no usable text shows
        // only the price.
        holder.setGone(R.id.tv_estimate_preferential, sb.length() == 0);
    }
}
