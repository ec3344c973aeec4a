/*
 * Binds the activity's four @BindView fields to views looked up by id under a root view, and
 * unbind clears them again. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, so the layout must contain all four ids.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ApplyBackMoneyActivity_ViewBinding implements Unbinder {
  private ApplyBackMoneyActivity target;

  public ApplyBackMoneyActivity_ViewBinding(ApplyBackMoneyActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBackMoneyActivity_ViewBinding(ApplyBackMoneyActivity target,
      View source) {
    this.target = target;

    target.rvBackList = Utils.findRequiredViewAsType(source, R.id.rv_back_list, "field 'rvBackList'", RecyclerView.class);
    target.tvNoReasonBack = Utils.findRequiredViewAsType(source, R.id.tv_no_reason_back, "field 'tvNoReasonBack'", TextView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyBackMoneyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBackList = null;
    target.tvNoReasonBack = null;
    target.tvApplyCount = null;
    target.tvCommit = null;
  }
}
