/*
 * Binds each view field of the refund-summary screen to its layout id and clears those fields
 * again on unbind. The one-argument constructor searches under the activity's window decor view,
 * while the two-argument one searches any given root. Utils.findRequiredViewAsType throws if an id
 * is missing or the view has the wrong type, using the quoted field text in its message, so a
 * layout that drops an id fails at bind time rather than later.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class MyApplyInfoActivity_ViewBinding implements Unbinder {
  private MyApplyInfoActivity target;

  public MyApplyInfoActivity_ViewBinding(MyApplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyInfoActivity_ViewBinding(MyApplyInfoActivity target, View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvRecvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_recv_goods_count, "field 'tvRecvGoodsCount'", TextView.class);
    target.tvApplyedGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_applyed_goods_count, "field 'tvApplyedGoodsCount'", TextView.class);
    target.tvApplyBackCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_back_count, "field 'tvApplyBackCount'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled first, so a second unbind call throws
    // instead of clearing twice.
    MyApplyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind hits a NullPointerException.
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsSpecification = null;
    target.tvGoodsCount = null;
    target.tvRecvGoodsCount = null;
    target.tvApplyedGoodsCount = null;
    target.tvApplyBackCount = null;
    target.tvApplyReason = null;
    target.tvGoodsStatus = null;
    target.llPics = null;
    target.tvRemarks = null;
  }
}
