/*
 * Binds each view field of the after-sale type screen to its layout id and clears those fields on
 * unbind. The one-argument constructor looks up views under the activity's window decor view, the
 * other under a given root; a missing id or a view of the wrong type makes the lookup throw with
 * the quoted field text in its message.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class SelAfterSaleTypeActivity_ViewBinding implements Unbinder {
  private SelAfterSaleTypeActivity target;

  public SelAfterSaleTypeActivity_ViewBinding(SelAfterSaleTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelAfterSaleTypeActivity_ViewBinding(SelAfterSaleTypeActivity target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvApplyAfterSale = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale'", TextView.class);
    target.llOpType = Utils.findRequiredViewAsType(source, R.id.ll_op_type, "field 'llOpType'", LinearLayout.class);
    target.llBackType = Utils.findRequiredViewAsType(source, R.id.ll_back_type, "field 'llBackType'", LinearLayout.class);
    // vLine is declared as a plain View, so it uses findRequiredView with no type check or cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivBillTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_bill_type_icon, "field 'ivBillTypeIcon'", ImageView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.ivEnterOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_enter_order_detail, "field 'ivEnterOrderDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelAfterSaleTypeActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw rather
    // than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views once the bindings are
    // released.
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.llOrderInfo = null;
    target.tvOrderStatus = null;
    target.tvLook = null;
    target.tvApplyAfterSale = null;
    target.llOpType = null;
    target.llBackType = null;
    target.vLine = null;
    target.ivBillTypeIcon = null;
    target.tvBillType = null;
    target.ivEnterOrderDetail = null;
  }
}
