/*
 * Assigns the order-detail screen's views to fields of OrderDetailActivityV1: its list, the bottom
 * action texts, the after-sale and logistics labels, the pay-time row and the countdown layout.
 * unbind then nulls each field. No listeners are attached here, so unbinding only clears fields.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.countdowntimer.DownTimeLayout;
import com.bellavan.pinpianyi.R;

public class OrderDetailActivityV1_ViewBinding implements Unbinder {
  private OrderDetailActivityV1 target;

  public OrderDetailActivityV1_ViewBinding(OrderDetailActivityV1 target) {
    // Searches from the activity's decor view, so setContentView must already have run when this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivityV1_ViewBinding(OrderDetailActivityV1 target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id or a view of the wrong class throws with the
    // field's name in the message, so the layout must contain all ten ids.
    target.rvOrderDeta = Utils.findRequiredViewAsType(source, R.id.rv_order_deta, "field 'rvOrderDeta'", RecyclerView.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomMid = Utils.findRequiredViewAsType(source, R.id.tv_bottom_mid, "field 'tvBottomMid'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.tv_after_seal_history = Utils.findRequiredViewAsType(source, R.id.tv_after_seal_history, "field 'tv_after_seal_history'", TextView.class);
    target.tvApplyAfterSale = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale'", TextView.class);
    target.tv_logistics_flag = Utils.findRequiredViewAsType(source, R.id.tv_logistics_flag, "field 'tv_logistics_flag'", TextView.class);
    target.ll_back_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_back_pay_time, "field 'll_back_pay_time'", LinearLayout.class);
    // The cast is checked, so a view under this id that is not a DownTimeLayout makes binding
    // fail.
    target.time_down_layout_order_single = Utils.findRequiredViewAsType(source, R.id.time_down_layout_order_single, "field 'time_down_layout_order_single'", DownTimeLayout.class);
    target.rl_order_deatil = Utils.findRequiredViewAsType(source, R.id.rl_order_deatil, "field 'rl_order_deatil'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivityV1 target = this.target;
    // Clearing target before the fields means a repeated unbind fails at this check rather than
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.rvOrderDeta = null;
    target.tvBottomLeft = null;
    target.tvBottomMid = null;
    target.tvBottomRight = null;
    target.tv_after_seal_history = null;
    target.tvApplyAfterSale = null;
    target.tv_logistics_flag = null;
    target.ll_back_pay_time = null;
    target.time_down_layout_order_single = null;
    target.rl_order_deatil = null;
  }
}
