/*
 * Lists the selected goods in the bottom sheet, with name, price and count. The reduce button and
 * the count are hidden at zero. The payload bind updates only these count views for
 * ITEM_1_PAYLOAD, without rebinding name and price.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SelectedAdapter extends BaseQuickAdapter<RedeemGoodBean, BaseViewHolder> {
    public SelectedAdapter() {
        super(R.layout.item_redeem_selected);
    }
    /**
     * Payload passed to notifyItemChanged by the sheet's add and reduce clicks.
     */
    public static final int ITEM_1_PAYLOAD=902;
    @Override
    protected void convert(BaseViewHolder helper, RedeemGoodBean item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.price,"¥"+ GlobalUtils.moneyConversion(item.getExchangeGoodsUnitPrice()));
        if(item.getReceivableExchangeNum()==0){
            helper.setVisible(R.id.iv_reduce,false);
            helper.setVisible(R.id.selected_amount,false);
        }else {
            helper.setVisible(R.id.selected_amount,true);
            helper.setVisible(R.id.iv_reduce,true);
        }
        helper.setText(R.id.selected_amount,""+item.getReceivableExchangeNum());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RedeemGoodBean item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object object:payloads ) {
            if((int)object==ITEM_1_PAYLOAD){

                if(item.getReceivableExchangeNum()==0){
                    helper.setVisible(R.id.iv_reduce,false);
                    helper.setVisible(R.id.selected_amount,false);
                }else {
                    helper.setVisible(R.id.iv_reduce,true);
                    helper.setVisible(R.id.selected_amount,true);
                }
                helper.setText(R.id.selected_amount,""+item.getReceivableExchangeNum());

            }
        }
    }
}
