/*
 * Lists purchase goods, binding only each item's spellPrice, unformatted, into the row's
 * recycle-price text.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;

import com.bellavan.baseutillib.adapter.CommonAdapter;
import com.bellavan.baseutillib.adapter.ViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.promotion.PurchaseGoods;

import java.util.List;

public class NewProDetAdapter extends CommonAdapter<PurchaseGoods> {

  public NewProDetAdapter(Context context, List<PurchaseGoods> datas) {
    super(context, datas, R.layout.item_purchase_goods);
  }

  @Override
  public void convert(ViewHolder holder, PurchaseGoods bean) {
    holder.setText(R.id.tv_purchase_goods_recycle_price, bean.spellPrice);
  }
}
