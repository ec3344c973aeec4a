/*
 * Binds horizontal goods rows with the item_horizontal_goods layout, filling only
 * tv_horizontal_goods_price with each item's cash value.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;

import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.HorizontalGoods;

import java.util.List;

/**
 * 横版商品列表适配器
 */
public class HoriGoodsAdapter extends BaseQuickAdapter<HorizontalGoods,BaseViewHolder> {
    public HoriGoodsAdapter(@Nullable List<HorizontalGoods> data) {
        super(R.layout.item_horizontal_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HorizontalGoods data) {
        // A null entry leaves the holder as it was; cash is shown through String.valueOf, with no
        // currency formatting.
        if (data != null) {
            holder.setText(R.id.tv_horizontal_goods_price,String.valueOf(data.cash));
        }
    }
}
