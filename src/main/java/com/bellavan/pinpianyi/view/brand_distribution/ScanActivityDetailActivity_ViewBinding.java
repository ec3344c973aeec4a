/*
 * Assigns the eleven header, tab and pager views of ScanActivityDetailActivity to its fields and
 * releases them on unbind. The two-argument constructor finds each view by id under the given
 * source view and casts it to the field's declared type. A layout view of another class under the
 * same id, such as a different timer widget, therefore fails the cast. The one-argument
 * constructor passes the window's decor view, so it only works once the activity has set its
 * content view.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;

public class ScanActivityDetailActivity_ViewBinding implements Unbinder {
  private ScanActivityDetailActivity target;

  public ScanActivityDetailActivity_ViewBinding(ScanActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivityDetailActivity_ViewBinding(ScanActivityDetailActivity target, View source) {
    this.target = target;

    // Each quoted description names the field in the error raised when a required view is absent
    // from the source.
    target.tv_activity_info = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tv_activity_info'", TextView.class);
    target.cdt_goods_detail_timer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdt_goods_detail_timer'", DownTimeDayLayout.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.tv_send_count = Utils.findRequiredViewAsType(source, R.id.tv_send_count, "field 'tv_send_count'", TextView.class);
    target.tv_share_wechat = Utils.findRequiredViewAsType(source, R.id.tv_share_wechat, "field 'tv_share_wechat'", TextView.class);
    target.tv_send_price = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tv_send_price'", TextView.class);
    target.tv_get_price = Utils.findRequiredViewAsType(source, R.id.tv_get_price, "field 'tv_get_price'", TextView.class);
    target.tv_check_price = Utils.findRequiredViewAsType(source, R.id.tv_check_price, "field 'tv_check_price'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before clearing the field lets the nulling below still reach
    // the activity, while a repeated call finds this.target null and throws.
    ScanActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_info = null;
    target.cdt_goods_detail_timer = null;
    target.tv_brand_name = null;
    target.tv_activity_name = null;
    target.tv_send_count = null;
    target.tv_share_wechat = null;
    target.tv_send_price = null;
    target.tv_get_price = null;
    target.tv_check_price = null;
    target.tab_layout = null;
    target.vp_pages = null;
  }
}
