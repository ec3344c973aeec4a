/*
 * Connects a RedeemDetailActivity to its layout. The constructor finds each listed view by id in
 * the source view, stores it in the activity's fields, and hooks both buttons to the activity's
 * onClick; unbind reverses all of this. The one-argument form searches the whole window from its
 * decor view, so the content view must be set before binding.
 */
package com.bellavan.pinpianyi.view.redeem.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.bellavan.pinpianyi.R;

public class RedeemDetailActivity_ViewBinding implements Unbinder {
  private RedeemDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener again.
   */
  private View btnContactView;

  private View btnCancelView;

  public RedeemDetailActivity_ViewBinding(RedeemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedeemDetailActivity_ViewBinding(final RedeemDetailActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from the source, so a layout without one of these ids fails at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.redeemNo = Utils.findRequiredViewAsType(source, R.id.redeem_no, "field 'redeemNo'", TextView.class);
    target.applier = Utils.findRequiredViewAsType(source, R.id.applier, "field 'applier'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.ivRedeem = Utils.findRequiredViewAsType(source, R.id.iv_redeem, "field 'ivRedeem'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onClick'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", MaterialButton.class);
    btnContactView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap on cancel reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", MaterialButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemDetailActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvStatusName = null;
    target.redeemNo = null;
    target.applier = null;
    target.createTime = null;
    target.ivRedeem = null;
    target.btnContact = null;
    target.btnCancel = null;
    target.rvGoods = null;
    target.tvKind = null;
    target.tvMoney = null;

    // The listeners are removed because the anonymous listeners reference the activity through
    // target.
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
