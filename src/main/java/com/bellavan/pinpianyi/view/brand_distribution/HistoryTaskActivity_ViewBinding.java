/*
 * Binds the four view fields of HistoryTaskActivity, including the MyEditText search box, to the
 * views with matching ids, and clears them again. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root. Each lookup throws if a
 * view is missing or has the wrong type. unbind nulls every field and is allowed once.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryTaskActivity_ViewBinding implements Unbinder {
  private HistoryTaskActivity target;

  @UiThread
  public HistoryTaskActivity_ViewBinding(HistoryTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTaskActivity_ViewBinding(HistoryTaskActivity target, View source) {
    this.target = target;

    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", MyEditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTaskActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.et_search = null;
    target.refresh = null;
    target.rv_list = null;
  }
}
