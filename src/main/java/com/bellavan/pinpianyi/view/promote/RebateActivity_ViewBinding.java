/*
 * Binds RebateActivity's two views for ButterKnife. It looks up the grid and the refresh layout by
 * id in the given root, or in the window's decor view, and stores them in the activity's
 * package-visible fields. findRequiredViewAsType fails when a view is missing or has another type,
 * and unbind clears both fields.
 */
package com.bellavan.pinpianyi.view.promote;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RebateActivity_ViewBinding implements Unbinder {
  private RebateActivity target;

  @UiThread
  public RebateActivity_ViewBinding(RebateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateActivity_ViewBinding(RebateActivity target, View source) {
    this.target = target;

    target.recycleRebate = Utils.findRequiredViewAsType(source, R.id.recycle_rebate, "field 'recycleRebate'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.trl_rebate, "field 'tkRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RebateActivity target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleRebate = null;
    target.tkRefresh = null;
  }
}
