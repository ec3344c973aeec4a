/*
 * Looks up the 25 views behind BackOrderDetailActivity's @BindView fields and assigns them
 * directly to those fields, then clears them again on unbind. ButterKnife.bind(activity) finds
 * this class by its name and calls the one-argument constructor, which roots every lookup at the
 * activity window's decor view. unbind may run only once per instance; a second call throws.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class BackOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected; it is null afterwards.
   */
  private BackOrderDetailActivity target;

  public BackOrderDetailActivity_ViewBinding(BackOrderDetailActivity target) {
    // The decor view is the window's top view, so every id in the layout set by setContentView can
    // be found from it. This is why binding must come after setContentView, as the activity's
    // loadActivityLayout does.
    this(target, target.getWindow().getDecorView());
  }

  public BackOrderDetailActivity_ViewBinding(BackOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name is used only in that error message.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvStatusDes'", TextView.class);
    target.llBackTime = Utils.findRequiredViewAsType(source, R.id.ll_back_time, "field 'llBackTime'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvFinishTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_finish_time_min, "field 'tvFinishTimeMin'", TextView.class);
    target.tvChangeBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_change_back_order, "field 'tvChangeBackOrder'", TextView.class);
    target.tvRevokeOrder = Utils.findRequiredViewAsType(source, R.id.tv_revoke_order, "field 'tvRevokeOrder'", TextView.class);
    // vLine is declared as a plain View, so only its presence is checked and no cast is made.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llOpChange = Utils.findRequiredViewAsType(source, R.id.ll_op_change, "field 'llOpChange'", LinearLayout.class);
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'llGoodsList'", LinearLayout.class);
    target.llLineCustomerService = Utils.findRequiredViewAsType(source, R.id.ll_line_customer_service, "field 'llLineCustomerService'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCreateOrferTime = Utils.findRequiredViewAsType(source, R.id.tv_create_orfer_time, "field 'tvCreateOrferTime'", TextView.class);
    target.tvBackMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_back_money_time, "field 'tvBackMoneyTime'", TextView.class);
    target.tvApplyBackCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_back_count, "field 'tvApplyBackCount'", TextView.class);
    target.tvApplyMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_money, "field 'tvApplyMoney'", TextView.class);
    target.llRealGoodsBackMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_goods_back_money, "field 'llRealGoodsBackMoney'", LinearLayout.class);
    target.tvRealGoodsBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_goods_back_money, "field 'tvRealGoodsBackMoney'", TextView.class);
    target.tvBackFreight = Utils.findRequiredViewAsType(source, R.id.tv_back_freight, "field 'tvBackFreight'", TextView.class);
    target.llRealBackMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_back_money, "field 'llRealBackMoney'", LinearLayout.class);
    target.tvRealBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_back_money, "field 'tvRealBackMoney'", TextView.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
    target.llFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'llFinishTime'", LinearLayout.class);
    target.vCallCustomer = Utils.findRequiredViewAsType(source, R.id.vCallCustomer, "field 'vCallCustomer'", LinearLayout.class);
    target.vConfirm = Utils.findRequiredViewAsType(source, R.id.vConfirm, "field 'vConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    BackOrderDetailActivity target = this.target;
    // Stops a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    // Nulling every view field lets the views be released while the activity object may live on.
    // Code that touches these fields after unbind gets null.
    target.tvOrderStatus = null;
    target.tvStatusDes = null;
    target.llBackTime = null;
    target.tvFinishTime = null;
    target.tvFinishTimeMin = null;
    target.tvChangeBackOrder = null;
    target.tvRevokeOrder = null;
    target.vLine = null;
    target.llOpChange = null;
    target.llGoodsList = null;
    target.llLineCustomerService = null;
    target.tvOrderNum = null;
    target.tvCreateOrferTime = null;
    target.tvBackMoneyTime = null;
    target.tvApplyBackCount = null;
    target.tvApplyMoney = null;
    target.llRealGoodsBackMoney = null;
    target.tvRealGoodsBackMoney = null;
    target.tvBackFreight = null;
    target.llRealBackMoney = null;
    target.tvRealBackMoney = null;
    target.tvOrderFinishTime = null;
    target.llFinishTime = null;
    target.vCallCustomer = null;
    target.vConfirm = null;
  }
}
