/*
 * Binds brand names into selectable tags. Each item's isSelect picks both the text colour and the
 * background shape, and both are set on every bind, so recycled tags never keep another brand's
 * selection look.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.person.BrandBean;

import java.util.List;

public class DrawFlagAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    public DrawFlagAdapter(List<BrandBean> data) {
        super(R.layout.item_draw_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setTextColor(R.id.tv_brand_item, item.isSelect ? getContext().getResources().getColor(R.color.color_main): getContext().getResources().getColor(R.color.black_text_a));
        helper.setBackgroundResource(R.id.tv_brand_item, item.isSelect ? R.drawable.shape_draw_brand_blue:R.drawable.shape_draw_brand);
        helper.setText(R.id.tv_brand_item,item.brandName);
    }
}
