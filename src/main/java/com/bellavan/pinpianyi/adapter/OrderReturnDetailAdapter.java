/*
 * Fills one refund-detail row per refunded goods line with the goods image, name, specification,
 * refund reason, refunded amount and refunded count.
 */
package com.bellavan.pinpianyi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderReturnDetail;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class OrderReturnDetailAdapter extends BaseQuickAdapter<OrderReturnDetail.GoodsListBean, BaseViewHolder> {

    public OrderReturnDetailAdapter(List<OrderReturnDetail.GoodsListBean> data) {
        super(R.layout.item_order_return_detail_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReturnDetail.GoodsListBean item) {
        ImageView imageView = helper.getView(R.id.iv_refund_goods_img);
        // The image is loaded from mainImageUrl, with the default goods drawable passed as the
        // image resource argument.
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, imageView, R.drawable.ic_default_goods_pic);
        helper.setText(R.id.tv_name, item.goodsName);
        helper.setText(R.id.tv_detail, item.specification);
        // Appending "" always hands setText a String, so a null reason shows as the text "null".
        helper.setText(R.id.tv_reason, item.refundReason + "");
        helper.setText(R.id.tv_return_cash,
                PriceUtil.changeF2Y(item.actualRefundAmount));
        helper.setText(R.id.tv_return_num, "数量：" + item.refundCount);
    }
}
