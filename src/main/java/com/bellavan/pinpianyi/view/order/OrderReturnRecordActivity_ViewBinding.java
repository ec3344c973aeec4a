/*
 * Connects OrderReturnRecordActivity's recycler and refresh-layout fields to views found by id,
 * and clears them again. Each lookup throws if the id is missing or the view has the wrong type,
 * and unbind may run only once.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class OrderReturnRecordActivity_ViewBinding implements Unbinder {
  private OrderReturnRecordActivity target;

  public OrderReturnRecordActivity_ViewBinding(OrderReturnRecordActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReturnRecordActivity_ViewBinding(OrderReturnRecordActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.m_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.trlContent = Utils.findRequiredViewAsType(source, R.id.trl_content, "field 'trlContent'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderReturnRecordActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.trlContent = null;
  }
}
