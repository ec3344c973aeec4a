/*
 * Binds TaskNoticeFragment's four view fields to the views with matching ids under the given root
 * view, and sets them back to null on unbind.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class TaskNoticeFragment_ViewBinding implements Unbinder {
  private TaskNoticeFragment target;

  public TaskNoticeFragment_ViewBinding(TaskNoticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or the view's class
    // differs. The root passed in must therefore contain all four ids with these view types.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'iv_detail_img'", ImageView.class);
    target.iv_task_img = Utils.findRequiredViewAsType(source, R.id.iv_task_img, "field 'iv_task_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskNoticeFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.iv_detail_img = null;
    target.iv_task_img = null;
  }
}
