/*
 * Binds the eight views of NoReportDetailActivity's layout to its fields and later clears them.
 * The two-argument constructor looks each view up by id under a source view and casts it to the
 * field's declared type. The one-argument form uses the activity window's decor view as that
 * source. unbind can succeed once: it nulls the stored target first, so a second call throws.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoReportDetailActivity_ViewBinding implements Unbinder {
  private NoReportDetailActivity target;

  /**
   * The decor view only holds the layout's views after the activity has set its content view, so
   * this must run after that.
   */
  public NoReportDetailActivity_ViewBinding(NoReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoReportDetailActivity_ViewBinding(NoReportDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the source view; the quoted description names
    // the field in that error.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'iv_detail_img'", ImageView.class);
    target.iv_task_img = Utils.findRequiredViewAsType(source, R.id.iv_task_img, "field 'iv_task_img'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
  }

  @Override
  public void unbind() {
    NoReportDetailActivity target = this.target;
    // Copying to a local before clearing lets the nulling below still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.refresh = null;
    target.tv_name = null;
    target.tv_time = null;
    target.iv_detail_img = null;
    target.iv_task_img = null;
    target.tv_call = null;
    target.tv_report = null;
  }
}
