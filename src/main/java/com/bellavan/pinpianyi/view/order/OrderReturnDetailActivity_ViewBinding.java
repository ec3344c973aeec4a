/*
 * Binds OrderReturnDetailActivity's eight view fields and sends clicks on the service-call row to
 * onViewClicked. The row view is also kept in a field of this class, so unbind can remove the
 * listener after clearing the activity's fields. unbind may be called only once.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class OrderReturnDetailActivity_ViewBinding implements Unbinder {
  private OrderReturnDetailActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after
   * target.llServiceCall has been set to null.
   */
  private View llServiceCallView;

  public OrderReturnDetailActivity_ViewBinding(OrderReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderReturnDetailActivity_ViewBinding(final OrderReturnDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_return_num, "field 'tvReturnNum'", TextView.class);
    target.tvReturnState = Utils.findRequiredViewAsType(source, R.id.tv_return_state, "field 'tvReturnState'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvGoodsKinds = Utils.findRequiredViewAsType(source, R.id.tv_goods_kinds, "field 'tvGoodsKinds'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up first as a plain View, because the same view both fills the field and receives the
    // click listener. The message names both, so a missing id is reported for either use.
    view = Utils.findRequiredView(source, R.id.ll_service_call, "field 'llServiceCall' and method 'onViewClicked'");
    // The checked cast throws if the view under ll_service_call is not a LinearLayout.
    target.llServiceCall = Utils.castView(view, R.id.ll_service_call, "field 'llServiceCall'", LinearLayout.class);
    llServiceCallView = view;
    // A DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound last but required like the others, so the layout must contain m_recycle_view.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.m_recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderReturnDetailActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvReturnNum = null;
    target.tvReturnState = null;
    target.tvMethod = null;
    target.tvTotal = null;
    target.tvGoodsKinds = null;
    target.tvTime = null;
    target.llServiceCall = null;
    target.mRecycleView = null;

    // Detaching the listener stops the row from calling into the activity after unbind. The stored
    // reference is then dropped.
    llServiceCallView.setOnClickListener(null);
    llServiceCallView = null;
  }
}
