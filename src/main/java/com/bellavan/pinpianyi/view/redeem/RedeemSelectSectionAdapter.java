/*
 * Renders a sectioned list of order headers and redeemable goods rows, used to choose redemption
 * amounts. A full bind fills every view of a row. A partial bind that carries ITEM_0_PAYLOAD
 * refreshes only the minus button and the selected count, so a count change need not redraw the
 * image or the texts. The minus and plus buttons are registered as child click targets for the
 * counter handler.
 */
package com.bellavan.pinpianyi.view.redeem;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.GlobalUtils;

import java.util.List;

public class RedeemSelectSectionAdapter extends BaseSectionQuickAdapter<SectionRedeemGoodBean<RedeemGoodBean>, BaseViewHolder> {
    /**
     * Payload value that selects the count-only refresh below.
     */
    public static final int ITEM_0_PAYLOAD = 901;

    public RedeemSelectSectionAdapter(List<SectionRedeemGoodBean<RedeemGoodBean>> data) {
        super(R.layout.item_header, R.layout.item_redeem_select, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionRedeemGoodBean<RedeemGoodBean> item) {
        helper.setText(R.id.section_title, "订单编号：" + item.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionRedeemGoodBean<RedeemGoodBean> item) {
        RedeemGoodBean redeemGoodBean = item.getItem();
        ImageLoadUtils.loadGlideRoundPic((ImageView) helper.getView(R.id.iv_good), 5, redeemGoodBean.getMainImageUrl());

        // Registers the minus and plus ids as child-click views so that the adapter's child click
        // listener receives taps on them.
        addChildClickViewIds(R.id.iv_reduce, R.id.iv_add);

        //已兑换
        helper.setText(R.id.tv_redeemed, redeemGoodBean.getHasExchangeNum() + "");
        //可兑换
        helper.setText(R.id.tv_redeemable, redeemGoodBean.getCanExchangeNum() + "");
        //原价
        helper.setText(R.id.price, "¥" + GlobalUtils.moneyConversion(redeemGoodBean.getExchangeGoodsUnitPrice()));
        //商品名
        helper.setText(R.id.tv_name, redeemGoodBean.getGoodsName() + "");
        //兑奖时间
        helper.setText(R.id.tv_time, getContext().getString(R.string.exchange_time) + redeemGoodBean.getExchangeStartTime() +
                getContext().getString(R.string.toend) + redeemGoodBean.getExchangeEndTime());
        // A selection of 0 hides the minus button and the count; at 1 or more both are shown, so a
        // selection of 2 shows "2".
        if( redeemGoodBean.getReceivableExchangeNum()==0){
            helper.setVisible(R.id.iv_reduce,false);
            helper.setVisible(R.id.tv_select_num,false);
        }else{
            helper.setVisible(R.id.iv_reduce,true);
            helper.setVisible(R.id.tv_select_num,true);
        }
        //选择兑奖数
        helper.setText(R.id.tv_select_num, redeemGoodBean.getReceivableExchangeNum() + "");

    }

    @Override
    protected void convert(BaseViewHolder holder, SectionRedeemGoodBean<RedeemGoodBean> item, List<?> payloads) {
        // The superclass call runs first, then the loop handles each payload, and only
        // ITEM_0_PAYLOAD has any effect.
        super.convert(holder, item, payloads);
        RedeemGoodBean redeemGoodBean = item.getItem();
        // The cast assumes every payload is an Integer; a payload of another type throws
        // ClassCastException when the loop takes it out.
        for (Integer payload : (List<Integer>) payloads) {
            // payload is unboxed before the == test, so the comparison is by value.
            if (payload == ITEM_0_PAYLOAD) {
                if( redeemGoodBean.getReceivableExchangeNum()==0){
                    holder.setVisible(R.id.iv_reduce,false);
                    holder.setVisible(R.id.tv_select_num,false);
                }else{
                    holder.setVisible(R.id.iv_reduce,true);
                    holder.setVisible(R.id.tv_select_num,true);
                }
                holder.setText(R.id.tv_select_num, redeemGoodBean.getReceivableExchangeNum() + "");
            }
        }
    }
}
