/*
 * Binds PickUpRecodeFragment's refresh and rv_list fields inside the given source view, and nulls
 * both on unbind. There is only the two-argument constructor, so the caller must pass the
 * fragment's root view to search.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PickUpRecodeFragment_ViewBinding implements Unbinder {
  private PickUpRecodeFragment target;

  @UiThread
  public PickUpRecodeFragment_ViewBinding(PickUpRecodeFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickUpRecodeFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv_list = null;
  }
}
