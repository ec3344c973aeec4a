/*
 * Connects RegistCheckActivity's annotated fields to their views, and undoes that on unbind. Each
 * required view is looked up by id under a source view and cast to its field's type. The confirm
 * button also gets a DebouncingOnClickListener that calls onViewClicked, and is kept in
 * view7f0900b0 so unbind can detach it. unbind nulls every bound field and that listener, and
 * refuses to run twice.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class RegistCheckActivity_ViewBinding implements Unbinder {
  private RegistCheckActivity target;

  private View view7f0900b0;

  public RegistCheckActivity_ViewBinding(RegistCheckActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegistCheckActivity_ViewBinding(final RegistCheckActivity target, View source) {
    this.target = target;

    View view;
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llChecking = Utils.findRequiredViewAsType(source, R.id.ll_checking, "field 'llChecking'", LinearLayout.class);
    // The confirm button is found once and reused both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llCheckFail = Utils.findRequiredViewAsType(source, R.id.ll_check_fail, "field 'llCheckFail'", LinearLayout.class);
    target.trlRegistCheck = Utils.findRequiredViewAsType(source, R.id.trl_regist_check, "field 'trlRegistCheck'", TwinklingRefreshLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistCheckActivity target = this.target;
    // target is nulled right after this check, so any repeat call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvCheck = null;
    target.llChecking = null;
    target.btnConfirm = null;
    target.llCheckFail = null;
    target.trlRegistCheck = null;
    target.ivError = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
