/*
 * Fills the activity's view fields from the layout and clears them again. Each constructor looks
 * up every id under a root view, casts it to the field's type and assigns it to the activity.
 * unbind nulls the same fields, and it can run only once per instance.
 */
package com.bellavan.pinpianyi.view.seckill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;

public class SecKillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private SecKillActivity target;

  public SecKillActivity_ViewBinding(SecKillActivity target) {
    // With no root given, the window's decor view is used so that every content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SecKillActivity_ViewBinding(SecKillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has the wrong type, and the quoted field
    // name appears in the message. Every view here is required, so a layout without one of these
    // ids fails at bind time.
    target.ll_kill_back = Utils.findRequiredViewAsType(source, R.id.ll_kill_back, "field 'll_kill_back'", LinearLayout.class);
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", CarNumInfoView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
    target.ll_ac_hide = Utils.findRequiredViewAsType(source, R.id.ll_ac_hide, "field 'll_ac_hide'", LinearLayout.class);
    target.cdt_goods_detail_timer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdt_goods_detail_timer'", DownTimeDayLayout.class);
    target.tv_after_buy_txt = Utils.findRequiredViewAsType(source, R.id.tv_after_buy_txt, "field 'tv_after_buy_txt'", TextView.class);
    target.tv_remind_me = Utils.findRequiredViewAsType(source, R.id.tv_remind_me, "field 'tv_remind_me'", TextView.class);
    target.iv_remind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'iv_remind'", ImageView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    target.tv_remind_ok = Utils.findRequiredViewAsType(source, R.id.tv_remind_ok, "field 'tv_remind_ok'", TextView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager2.class);
    target.rl_empty_loading_page = Utils.findRequiredViewAsType(source, R.id.rl_empty_loading_page, "field 'rl_empty_loading_page'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    SecKillActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so they are not held past the activity's view
    // lifetime.
    target.ll_kill_back = null;
    target.car_num = null;
    target.rv_time = null;
    target.ll_ac_hide = null;
    target.cdt_goods_detail_timer = null;
    target.tv_after_buy_txt = null;
    target.tv_remind_me = null;
    target.iv_remind = null;
    target.tv_over = null;
    target.tv_remind_ok = null;
    target.rv_type = null;
    target.vp_pages = null;
    target.rl_empty_loading_page = null;
    target.iv_empty = null;
    target.tv_empty = null;
  }
}
