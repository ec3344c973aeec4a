/*
 * Binds the two views of MonthBillDetailActivity by id into its fields, and clears them again on
 * unbind. ButterKnife.bind(this) in that activity reaches the one-argument constructor, which
 * searches the window's decor view.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MonthBillDetailActivity_ViewBinding implements Unbinder {
  private MonthBillDetailActivity target;

  public MonthBillDetailActivity_ViewBinding(MonthBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthBillDetailActivity_ViewBinding(MonthBillDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv_list = null;
  }
}
