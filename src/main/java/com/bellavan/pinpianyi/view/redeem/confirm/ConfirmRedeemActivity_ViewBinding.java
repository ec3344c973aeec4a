/*
 * Connects ConfirmRedeemActivity's annotated fields to views in a layout and sends taps on the
 * upload image and the next button to its onClick. Every lookup is required, so a missing id or a
 * view of the wrong type throws during binding, and the message names the field. unbind undoes all
 * of it once: it clears the view fields and both click listeners, and a second call throws.
 */
package com.bellavan.pinpianyi.view.redeem.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ConfirmRedeemActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ConfirmRedeemActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View ivUploadView;
  private View btnNextView;

  @UiThread
  public ConfirmRedeemActivity_ViewBinding(ConfirmRedeemActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmRedeemActivity_ViewBinding(final ConfirmRedeemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    // DebouncingOnClickListener ignores taps that arrive in rapid succession, so a quick double
    // tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are only looked up and cast to the field's type.
    target.lb1 = Utils.findRequiredViewAsType(source, R.id.lb1, "field 'lb1'", TextView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", ConstraintLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSelectRedeem = Utils.findRequiredViewAsType(source, R.id.tv_select_redeem, "field 'tvSelectRedeem'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_exmaple, "field 'tvExample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRedeemActivity target = this.target;
    // Because target is cleared first, any later unbind fails here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpload = null;
    target.lb1 = null;
    target.container1 = null;
    target.rvGoods = null;
    target.btnNext = null;
    target.llBottom = null;
    target.tvSelectRedeem = null;
    target.tvCash = null;
    target.tvExample = null;

    // The listeners capture the activity, so removing them drops the views' reference to it.
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
