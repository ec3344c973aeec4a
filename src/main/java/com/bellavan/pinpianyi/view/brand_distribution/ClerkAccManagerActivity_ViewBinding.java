/*
 * Binds the three view fields of ClerkAccManagerActivity to the views with matching ids, and
 * clears them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup throws if a view is missing or of the
 * wrong type. unbind nulls the fields and may run only once.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClerkAccManagerActivity_ViewBinding implements Unbinder {
  private ClerkAccManagerActivity target;

  @UiThread
  public ClerkAccManagerActivity_ViewBinding(ClerkAccManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClerkAccManagerActivity_ViewBinding(ClerkAccManagerActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_manager_clerk_acc_add = Utils.findRequiredViewAsType(source, R.id.tv_manager_clerk_acc_add, "field 'tv_manager_clerk_acc_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClerkAccManagerActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv_list = null;
    target.tv_manager_clerk_acc_add = null;
  }
}
