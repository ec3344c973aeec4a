/*
 * Lists new promotions by title: each row binds only the item's title into its name text in the
 * item_new_promote_list layout.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;

import com.bellavan.baseutillib.adapter.CommonAdapter;
import com.bellavan.baseutillib.adapter.ViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.promotion.NewPromoteList;

import java.util.List;

public class NewProListAdapter extends CommonAdapter<NewPromoteList> {

  public NewProListAdapter(Context context, List<NewPromoteList> datas) {
    super(context, datas, R.layout.item_new_promote_list);
  }

  @Override
  public void convert(ViewHolder holder, NewPromoteList bean) {
    holder.setText(R.id.tv_new_promote_list_name, bean.title);
  }
}
