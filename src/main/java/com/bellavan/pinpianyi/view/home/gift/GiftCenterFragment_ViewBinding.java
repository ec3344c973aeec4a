/*
 * Binds the fragment's hint text, list and refresh layout inside a given root view, and nulls them
 * on unbind.
 */
package com.bellavan.pinpianyi.view.home.gift;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GiftCenterFragment_ViewBinding implements Unbinder {
  private GiftCenterFragment target;

  /**
   * Only a root-view constructor exists, and views are looked up under source.
   */
  public GiftCenterFragment_ViewBinding(GiftCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another type.
    target.tv_hide_msg = Utils.findRequiredViewAsType(source, R.id.tv_hide_msg, "field 'tv_hide_msg'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftCenterFragment target = this.target;
    // Unbinding twice throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hide_msg = null;
    target.list = null;
    target.refresh = null;
  }
}
