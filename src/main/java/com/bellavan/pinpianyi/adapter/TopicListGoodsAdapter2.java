/*
 * Adapter for goods items using a layout chosen by the caller. Its convert writes nothing into the
 * row, so each row shows the layout exactly as it was inflated.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class TopicListGoodsAdapter2 extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    public TopicListGoodsAdapter2(@LayoutRes int layoutResId, @Nullable List<NewGoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
    }
}
