/*
 * Inflates search goods rows for NewGoodsList items but binds no item data, so every row shows the
 * layout's default content whatever item it holds.
 */
package com.bellavan.pinpianyi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class SellingAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    public SellingAdapter( List<NewGoodsList> data) {
        super(R.layout.item_search_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  final NewGoodsList item) {
    }
}
