package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

/**
 * Goods of a full-reduction group in the purchase car: the same goods rows as CarSimpleGoodsAdapter.
 */
public class CarFullReduceGoodsAdapter extends CarSimpleGoodsAdapter {

    /**
     * Only the row layout is chosen here; binding is all inherited from CarSimpleGoodsAdapter.
     */
    public CarFullReduceGoodsAdapter(@Nullable List<NewGoodsList> data) {
        super(R.layout.item_purchase_order, data);
    }
}
