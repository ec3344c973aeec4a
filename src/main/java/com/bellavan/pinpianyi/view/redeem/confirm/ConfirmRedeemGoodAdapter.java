/*
 * Renders the confirm screen's rows. Header rows use the header layout to show the order number
 * after a fixed label, and good rows use the good layout to show the image, exchange count,
 * formatted unit price and name. The activity creates it with no list and later replaces the rows
 * with setNewInstance.
 */
package com.bellavan.pinpianyi.view.redeem.confirm;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ConfirmRedeemGoodAdapter extends BaseSectionQuickAdapter<SectionRedeemGoodBean<RedeemGoodBean>, BaseViewHolder> {

    public ConfirmRedeemGoodAdapter(@Nullable List<SectionRedeemGoodBean<RedeemGoodBean>> data) {
        super(R.layout.item_header,R.layout.item_confirm_redeem_good, data);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, SectionRedeemGoodBean item) {
        helper.setText(R.id.section_title, "订单编号：" + item.getTitle());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SectionRedeemGoodBean<RedeemGoodBean> item) {
        // Only non-header rows reach this method, and each of them carries a RedeemGoodBean.
        RedeemGoodBean good = item.getItem();
        ImageLoadUtils.loadGlideRoundPic((ImageView) helper.getView(R.id.iv_good), 5, good.getMainImageUrl());
        // The count is joined with "" so it is shown as text instead of going to the setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_apply,"" + good.getReceivableExchangeNum())
                .setText(R.id.price,"¥" + GlobalUtils.moneyConversion(good.getExchangeGoodsUnitPrice()))
                .setText(R.id.tv_name, "" + good.getGoodsName());
    }
}
