/*
 * Binds the sign-up screen's views to its fields and clears them again. The constructor finds each
 * required view under the given root and casts it to its field's type, and unbind nulls all eleven
 * fields once, throwing if called again. No click listeners are set here; the activity attaches
 * its own.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopDisplayrNoReportActivity_ViewBinding implements Unbinder {
  private ShopDisplayrNoReportActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity has set its content
   * view.
   */
  public ShopDisplayrNoReportActivity_ViewBinding(ShopDisplayrNoReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view here is required: a missing id or a view of the wrong class makes the constructor
   * throw, naming the field.
   */
  public ShopDisplayrNoReportActivity_ViewBinding(ShopDisplayrNoReportActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_ac_type_bg = Utils.findRequiredViewAsType(source, R.id.ll_ac_type_bg, "field 'll_ac_type_bg'", LinearLayout.class);
    // Kept as a plain View because the activity only needs its background.
    target.v_ac_type_point = Utils.findRequiredView(source, R.id.v_ac_type_point, "field 'v_ac_type_point'");
    target.tv_ac_stauts = Utils.findRequiredViewAsType(source, R.id.tv_ac_stauts, "field 'tv_ac_stauts'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'iv_detail_img'", ImageView.class);
    target.iv_task_img2 = Utils.findRequiredViewAsType(source, R.id.iv_task_img2, "field 'iv_task_img2'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopDisplayrNoReportActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_name = null;
    target.ll_ac_type_bg = null;
    target.v_ac_type_point = null;
    target.tv_ac_stauts = null;
    target.tv_time = null;
    target.iv_detail_img = null;
    target.iv_task_img2 = null;
    target.tv_call = null;
    target.tv_report = null;
    target.refresh = null;
  }
}
