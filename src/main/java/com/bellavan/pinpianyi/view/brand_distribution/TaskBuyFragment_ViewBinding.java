/*
 * Binds TaskBuyFragment's three view fields to the views with matching ids under the given root
 * view, and sets them back to null on unbind.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class TaskBuyFragment_ViewBinding implements Unbinder {
  private TaskBuyFragment target;

  public TaskBuyFragment_ViewBinding(TaskBuyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so the root passed
    // in must hold all three ids with these types.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_to_buy = Utils.findRequiredViewAsType(source, R.id.tv_to_buy, "field 'tv_to_buy'", TextView.class);
    target.iv_task_img = Utils.findRequiredViewAsType(source, R.id.iv_task_img, "field 'iv_task_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskBuyFragment target = this.target;
    // unbind works once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_to_buy = null;
    target.iv_task_img = null;
  }
}
