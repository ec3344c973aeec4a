/*
 * Binds the views of a CompensateDetailActivity's layout to the activity's fields and sends clicks
 * on three of them to its onViewClick method; unbind undoes both. The constructor looks up each
 * view by resource id under a source view. Every lookup is required: ButterKnife's Utils throws if
 * a view is missing or has the wrong type. The three clickable views are kept in this object so
 * that unbind can remove their listeners later. unbind may run only once: it nulls every bound
 * field in the activity, and a second call throws.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class CompensateDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private CompensateDetailActivity target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners.
   */
  private View llMoreInfoView;

  private View tvCancelView;

  private View tvCallBdView;

  /**
   * Uses the window's decor view as the lookup root. The activity must therefore have set its
   * content view before this runs, or the required lookups throw.
   */
  public CompensateDetailActivity_ViewBinding(CompensateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed to each Utils call is used only in the error message when the
   * view is absent or of another type.
   */
  public CompensateDetailActivity_ViewBinding(final CompensateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_hite_txt = Utils.findRequiredViewAsType(source, R.id.tv_hite_txt, "field 'tv_hite_txt'", TextView.class);
    target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
    target.tv_compensate_type = Utils.findRequiredViewAsType(source, R.id.tv_compensate_type, "field 'tv_compensate_type'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_history_num = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'tv_history_num'", TextView.class);
    target.tv_apply_num = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tv_apply_num'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.rv_goods_img = Utils.findRequiredViewAsType(source, R.id.rv_goods_img, "field 'rv_goods_img'", RecyclerView.class);
    target.rv_validity_img = Utils.findRequiredViewAsType(source, R.id.rv_validity_img, "field 'rv_validity_img'", RecyclerView.class);
    target.rv_create_img = Utils.findRequiredViewAsType(source, R.id.rv_create_img, "field 'rv_create_img'", RecyclerView.class);
    target.tv_remark_txt = Utils.findRequiredViewAsType(source, R.id.tv_remark_txt, "field 'tv_remark_txt'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_over_time_hide = Utils.findRequiredViewAsType(source, R.id.ll_over_time_hide, "field 'll_over_time_hide'", LinearLayout.class);
    // ll_more_info is both a field and a click target. It is looked up once as a plain View, then
    // cast for the field and kept in llMoreInfoView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_more_info, "field 'll_more_info' and method 'onViewClick'");
    target.ll_more_info = Utils.castView(view, R.id.ll_more_info, "field 'll_more_info'", LinearLayout.class);
    llMoreInfoView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap reaches onViewClick once. The activity tells the three sources apart by the View it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_ind = Utils.findRequiredViewAsType(source, R.id.iv_ind, "field 'iv_ind'", ImageView.class);
    target.tv_com_price = Utils.findRequiredViewAsType(source, R.id.tv_com_price, "field 'tv_com_price'", TextView.class);
    target.tv_com_order = Utils.findRequiredViewAsType(source, R.id.tv_com_order, "field 'tv_com_order'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.ll_over_time = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'll_over_time'", LinearLayout.class);
    target.ll_expensive = Utils.findRequiredViewAsType(source, R.id.ll_expensive, "field 'll_expensive'", LinearLayout.class);
    target.tv_platfrom = Utils.findRequiredViewAsType(source, R.id.tv_platfrom, "field 'tv_platfrom'", TextView.class);
    target.tv_platfrom_price = Utils.findRequiredViewAsType(source, R.id.tv_platfrom_price, "field 'tv_platfrom_price'", TextView.class);
    target.tv_platfrom_time = Utils.findRequiredViewAsType(source, R.id.tv_platfrom_time, "field 'tv_platfrom_time'", TextView.class);
    target.rv_platfrom_img = Utils.findRequiredViewAsType(source, R.id.rv_platfrom_img, "field 'rv_platfrom_img'", RecyclerView.class);
    // tv_cancel has no field in the activity, only a click binding, so its one reference here is
    // tvCancelView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_call_bd is bound the same way as tv_cancel; all three click targets share onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_call_bd, "method 'onViewClick'");
    tvCallBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompensateDetailActivity target = this.target;
    // target is read and then cleared before anything else, so a repeated unbind finds null and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code in the activity that uses them
    // after unbind must allow for that.
    target.tv_status = null;
    target.tv_hite_txt = null;
    target.tv_left_time = null;
    target.tv_compensate_type = null;
    target.iv_image = null;
    target.tv_goods_name = null;
    target.tv_special = null;
    target.tv_price = null;
    target.tv_money = null;
    target.tv_order_num = null;
    target.tv_history_num = null;
    target.tv_apply_num = null;
    target.tv_apply_time = null;
    target.tv_create_time = null;
    target.rv_goods_img = null;
    target.rv_validity_img = null;
    target.rv_create_img = null;
    target.tv_remark_txt = null;
    target.tv_remark = null;
    target.ll_over_time_hide = null;
    target.ll_more_info = null;
    target.iv_ind = null;
    target.tv_com_price = null;
    target.tv_com_order = null;
    target.tv_order = null;
    target.tv_pay_time = null;
    target.ll_cancel = null;
    target.ll_over_time = null;
    target.ll_expensive = null;
    target.tv_platfrom = null;
    target.tv_platfrom_price = null;
    target.tv_platfrom_time = null;
    target.rv_platfrom_img = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable once unbinding is done.
    llMoreInfoView.setOnClickListener(null);
    llMoreInfoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCallBdView.setOnClickListener(null);
    tvCallBdView = null;
  }
}
