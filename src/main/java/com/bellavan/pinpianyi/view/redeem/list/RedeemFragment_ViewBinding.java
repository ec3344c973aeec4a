/*
 * Fills RedeemFragment's refresh layout and list fields from the fragment's root view and clears
 * them again on unbind. It has only the constructor that takes a view, which matches the
 * ButterKnife.bind(this, rootView) call in the fragment.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedeemFragment_ViewBinding implements Unbinder {
  private RedeemFragment target;

  @UiThread
  public RedeemFragment_ViewBinding(RedeemFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_redeems, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemFragment target = this.target;
    // The first unbind sets target to null, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
