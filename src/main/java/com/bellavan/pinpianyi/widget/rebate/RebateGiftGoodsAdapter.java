/*
 * RebateTierAdapter uses this when a goods reward has more than one item, placing the rows in a
 * horizontal list. Every row except the last shows the plus icon, so three goods read as image,
 * plus, image, plus, image.
 */
package com.bellavan.pinpianyi.widget.rebate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;

import java.util.List;

/**
 * Grid of goods in a gift bundle, each with its image and quantity, joined by plus icons.
 */
class RebateGiftGoodsAdapter extends BaseQuickAdapter<CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean, BaseViewHolder> {
    final RebateTierAdapter tierAdapter;

    RebateGiftGoodsAdapter(RebateTierAdapter tierAdapter, int layoutResId, List data) {
        super(layoutResId, data);
        this.tierAdapter = tierAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean item) {
        // Views come from the row layout passed in by the caller; the image, plus icon and count
        // must exist in it under these ids.
        ImageView iv_brief_img = helper.getView(R.id.iv_goods_img);
        ImageView iv_add = helper.getView(R.id.iv_add);
        TextView tv_goodsNum = helper.getView(R.id.tv_goods_num);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_brief_img);
        // The quantity gets an x prefix: goodsNum 2 shows as x2.
        tv_goodsNum.setText("x" + item.goodsNum);
        // The visibility is set on both branches because views are recycled and an old GONE state
        // could otherwise remain.
        if (helper.getAdapterPosition() == this.getData().size() - 1) {//最后一条数据隐藏加号图标
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
        }
    }
}
