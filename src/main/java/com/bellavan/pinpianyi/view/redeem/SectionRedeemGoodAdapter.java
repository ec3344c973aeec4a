/*
 * Renders order-number headers and goods rows for the detail of a redemption order, showing the
 * applied and actual amounts with price and name. The status set through setOrderStatus decides
 * whether the actual amount and its label appear, so it must be set before rows are bound, or the
 * rows must be rebound afterwards.
 */
package com.bellavan.pinpianyi.view.redeem;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.redeem.detail.RedeemDetailBean;

import java.util.List;

public class SectionRedeemGoodAdapter extends BaseSectionQuickAdapter<SectionRedeemGoodBean<RedeemDetailBean.ShopExchangeSubOrderVOsBean>, BaseViewHolder> {
    /**
     * Defaults to 0, which hides the actual-amount views.
     */
    int status;

    public SectionRedeemGoodAdapter(List<SectionRedeemGoodBean<RedeemDetailBean.ShopExchangeSubOrderVOsBean>> data) {
        super(R.layout.item_header, R.layout.item_redeem_good, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionRedeemGoodBean item) {
        helper.setText(R.id.section_title, "订单编号："+item.getTitle());
    }

    public void setOrderStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionRedeemGoodBean<RedeemDetailBean.ShopExchangeSubOrderVOsBean> item) {
        RedeemDetailBean.ShopExchangeSubOrderVOsBean redeemGoodBean = item.getItem();
        ImageLoadUtils.loadGlideRoundPic((ImageView) helper.getView(R.id.iv_good), 5, redeemGoodBean.getGoodsPic());

        helper.setText(R.id.tv_actual, redeemGoodBean.getFetchRealNum() + "");
        // The colour comes from comparing the applied and actual amounts: 5 applied and 3 actual
        // uses cl_252525, while 3 and 3, or 3 and 5, uses cl_E74141.
        if(redeemGoodBean.getFetchReceivableNum()>redeemGoodBean.getFetchRealNum()){
            helper.setTextColor(R.id.tv_actual,getContext().getResources().getColor(R.color.cl_252525));
        }else{
            helper.setTextColor(R.id.tv_actual,getContext().getResources().getColor(R.color.cl_E74141));
        }
        // Only statuses 30 and 40 show the actual amount and its label.
        if (status == 30 || status == 40) {
            helper.setVisible(R.id.tv_actual, true);
            helper.setVisible(R.id.lb2, true);
        } else {
            helper.setVisible(R.id.tv_actual, false);
            helper.setVisible(R.id.lb2, false);
        }

        helper.setText(R.id.tv_apply, redeemGoodBean.getFetchReceivableNum() + "");
        // The price arrives as a string and must parse as an int, or parseInt throws
        // NumberFormatException.
        helper.setText(R.id.price, "¥" + GlobalUtils.moneyConversion(Integer.parseInt(redeemGoodBean.getExchangeGoodsUnitPrice())));
        //商品名
        helper.setText(R.id.tv_name, redeemGoodBean.getGoodsName() + "");
    }
}
