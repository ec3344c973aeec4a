/*
 * Connects a TopicGoods2PageFragment to the views in its layout. The constructor looks up each
 * view by id in source, checks its type and stores it in the fragment field of the same name. It
 * also wires the to-cart text view's click to the fragment's onViewClicked. unbind reverses all of
 * this and may be called only once per binding; afterwards the fragment holds no view references
 * and the click listener is detached.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicGoods2PageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private TopicGoods2PageFragment target;

  /**
   * Keeps the to-cart view so unbind can still clear its click listener after the fragment's own
   * field has been nulled.
   */
  private View view7f090db6;

  public TopicGoods2PageFragment_ViewBinding(final TopicGoods2PageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted description is what the error names. A layout change that drops or retypes a
    // view therefore fails here, not later as a null field.
    target.exposure = Utils.findRequiredViewAsType(source, R.id.exposure, "field 'exposure'", ExposureLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ll_topic_head = Utils.findRequiredViewAsType(source, R.id.ll_topic_head, "field 'll_topic_head'", LinearLayout.class);
    target.ll_full_time = Utils.findRequiredViewAsType(source, R.id.ll_full_time, "field 'll_full_time'", LinearLayout.class);
    target.ll_send_goods = Utils.findRequiredViewAsType(source, R.id.ll_send_goods, "field 'll_send_goods'", LinearLayout.class);
    target.ll_ac_discount = Utils.findRequiredViewAsType(source, R.id.ll_ac_discount, "field 'll_ac_discount'", LinearLayout.class);
    target.rv_ac_discount = Utils.findRequiredViewAsType(source, R.id.rv_ac_discount, "field 'rv_ac_discount'", RecyclerView.class);
    target.iv_topic_head = Utils.findRequiredViewAsType(source, R.id.iv_topic_head, "field 'iv_topic_head'", ImageView.class);
    target.dtl_time_end = Utils.findRequiredViewAsType(source, R.id.dtl_time_end, "field 'dtl_time_end'", DownTimeDayLayout.class);
    target.tv_activity_desc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'tv_activity_desc'", TextView.class);
    target.tv_header_detail = Utils.findRequiredViewAsType(source, R.id.tv_header_detail, "field 'tv_header_detail'", TextView.class);
    target.ll_give_goods = Utils.findRequiredViewAsType(source, R.id.ll_give_goods, "field 'll_give_goods'", LinearLayout.class);
    target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    target.ll_send_goods_info = Utils.findRequiredViewAsType(source, R.id.ll_send_goods_info, "field 'll_send_goods_info'", LinearLayout.class);
    target.ll_topic_finish = Utils.findRequiredViewAsType(source, R.id.ll_topic_finish, "field 'll_topic_finish'", LinearLayout.class);
    target.tv_finish_title = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'tv_finish_title'", TextView.class);
    target.tv_next_ac = Utils.findRequiredViewAsType(source, R.id.tv_next_ac, "field 'tv_next_ac'", TextView.class);
    target.tv_join_rule = Utils.findRequiredViewAsType(source, R.id.tv_join_rule, "field 'tv_join_rule'", TextView.class);
    target.dtl_next_ac_start_time = Utils.findRequiredViewAsType(source, R.id.dtl_next_ac_start_time, "field 'dtl_next_ac_start_time'", DownTimeDayLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    // v_line is stored as a plain View, so only its presence is checked, not its type.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.tv_discount_info = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tv_discount_info'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_gift_over = Utils.findRequiredViewAsType(source, R.id.ll_gift_over, "field 'll_gift_over'", LinearLayout.class);
    target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
    target.ll_amount_info = Utils.findRequiredViewAsType(source, R.id.ll_amount_info, "field 'll_amount_info'", LinearLayout.class);
    target.ll_refresh_loading = Utils.findRequiredViewAsType(source, R.id.ll_refresh_loading, "field 'll_refresh_loading'", LinearLayout.class);
    target.iv_loading_view = Utils.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'iv_loading_view'", ImageView.class);
    // The description names both the field and the click method because this one view serves both.
    // It is looked up untyped first so the same reference can be cast for the field and kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_car, "field 'tv_to_car' and method 'onViewClicked'");
    target.tv_to_car = Utils.castView(view, R.id.tv_to_car, "field 'tv_to_car'", TextView.class);
    view7f090db6 = view;
    // The debounced listener forwards the tapped view to the fragment, so taps that arrive before
    // it re-enables are dropped rather than each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TopicGoods2PageFragment target = this.target;
    // A second unbind call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the check above.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding on to the old view tree. Fragment
    // code must not use these fields after unbind.
    target.exposure = null;
    target.refresh = null;
    target.ll_topic_head = null;
    target.ll_full_time = null;
    target.ll_send_goods = null;
    target.ll_ac_discount = null;
    target.rv_ac_discount = null;
    target.iv_topic_head = null;
    target.dtl_time_end = null;
    target.tv_activity_desc = null;
    target.tv_header_detail = null;
    target.ll_give_goods = null;
    target.tv_time_end = null;
    target.ll_send_goods_info = null;
    target.ll_topic_finish = null;
    target.tv_finish_title = null;
    target.tv_next_ac = null;
    target.tv_join_rule = null;
    target.dtl_next_ac_start_time = null;
    target.tab_layout = null;
    target.v_line = null;
    target.vp_pages = null;
    target.ll_bottom_view = null;
    target.tv_discount_info = null;
    target.tv_price = null;
    target.ll_gift_over = null;
    target.ll_content_view = null;
    target.ll_amount_info = null;
    target.ll_refresh_loading = null;
    target.iv_loading_view = null;
    target.tv_to_car = null;

    // The anonymous listener captures the fragment, so removing it from the view breaks that
    // reference before the stored view is dropped.
    view7f090db6.setOnClickListener(null);
    view7f090db6 = null;
  }
}
