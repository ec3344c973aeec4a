/*
 * Binds the shop display activity's views and click handlers, then releases them again. The
 * constructor finds each required view by id under a root view, casts it to the field's type and
 * stores it on the activity. It also attaches debounced click listeners to the rule and cart
 * views, which forward to the activity's onViewClick. unbind reverses all of this exactly once: it
 * nulls every field and detaches both listeners, so the activity does not keep references to views
 * after teardown.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.progress.MyProgress;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind runs; a null target marks bindings that have already been
 * cleared.
 */
public class ShopDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind call finds it null and
   * throws.
   */
  private ShopDisplayActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor put on this view.
   */
  private View viewTvAcRule;

  private View viewLlToCar;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup fails.
   */
  public ShopDisplayActivity_ViewBinding(ShopDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails with an exception naming the field if the id is missing or the view
   * has the wrong class, so the layout must contain all of these ids.
   */
  public ShopDisplayActivity_ViewBinding(final ShopDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.iv_top_img = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'iv_top_img'", ImageView.class);
    target.tv_ac_status_txt = Utils.findRequiredViewAsType(source, R.id.tv_ac_status_txt, "field 'tv_ac_status_txt'", TextView.class);
    target.cdt_goods_detail_timer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdt_goods_detail_timer'", DownTimeDayLayout.class);
    target.rv_rules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rv_rules'", RecyclerView.class);
    target.rl_money_goods = Utils.findRequiredViewAsType(source, R.id.rl_money_goods, "field 'rl_money_goods'", RelativeLayout.class);
    target.rv_money_goods = Utils.findRequiredViewAsType(source, R.id.rv_money_goods, "field 'rv_money_goods'", RecyclerView.class);
    target.ll_send_money = Utils.findRequiredViewAsType(source, R.id.ll_send_money, "field 'll_send_money'", LinearLayout.class);
    target.ll_send_goods = Utils.findRequiredViewAsType(source, R.id.ll_send_goods, "field 'll_send_goods'", LinearLayout.class);
    target.rv_step_list = Utils.findRequiredViewAsType(source, R.id.rv_step_list, "field 'rv_step_list'", RecyclerView.class);
    target.rv_send_goods_top = Utils.findRequiredViewAsType(source, R.id.rv_send_goods_top, "field 'rv_send_goods_top'", RecyclerView.class);
    // Looked up without a cast because the field only needs to be a plain View.
    target.v_send_goods_spl = Utils.findRequiredView(source, R.id.v_send_goods_spl, "field 'v_send_goods_spl'");
    target.rv_send_goods = Utils.findRequiredViewAsType(source, R.id.rv_send_goods, "field 'rv_send_goods'", RecyclerView.class);
    target.tv_ac_start_hide_me = Utils.findRequiredViewAsType(source, R.id.tv_ac_start_hide_me, "field 'tv_ac_start_hide_me'", TextView.class);
    target.tv_shop_display_hide = Utils.findRequiredViewAsType(source, R.id.tv_shop_display_hide, "field 'tv_shop_display_hide'", TextView.class);
    target.ll_progress_all = Utils.findRequiredViewAsType(source, R.id.ll_progress_all, "field 'll_progress_all'", LinearLayout.class);
    target.fl_progress1 = Utils.findRequiredViewAsType(source, R.id.fl_progress1, "field 'fl_progress1'", FrameLayout.class);
    target.tv_progress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tv_progress1'", TextView.class);
    target.fl_progress4 = Utils.findRequiredViewAsType(source, R.id.fl_progress4, "field 'fl_progress4'", FrameLayout.class);
    target.iv_progress4_left = Utils.findRequiredViewAsType(source, R.id.iv_progress4_left, "field 'iv_progress4_left'", ImageView.class);
    target.iv_progress4_right = Utils.findRequiredViewAsType(source, R.id.iv_progress4_right, "field 'iv_progress4_right'", ImageView.class);
    target.tv_progress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress4, "field 'tv_progress4'", TextView.class);
    target.ll_progress_content = Utils.findRequiredViewAsType(source, R.id.ll_progress_content, "field 'll_progress_content'", FrameLayout.class);
    target.iv_pro_img = Utils.findRequiredViewAsType(source, R.id.iv_pro_img, "field 'iv_pro_img'", ImageView.class);
    target.tv_purchased_text = Utils.findRequiredViewAsType(source, R.id.tv_purchased_text, "field 'tv_purchased_text'", TextView.class);
    target.tv_next_gradient_text = Utils.findRequiredViewAsType(source, R.id.tv_next_gradient_text, "field 'tv_next_gradient_text'", TextView.class);
    target.my_progress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'my_progress'", MyProgress.class);
    target.tv_guide_tips = Utils.findRequiredViewAsType(source, R.id.tv_guide_tips, "field 'tv_guide_tips'", TextView.class);
    target.ll_progress_bottom_goods = Utils.findRequiredViewAsType(source, R.id.ll_progress_bottom_goods, "field 'll_progress_bottom_goods'", LinearLayout.class);
    target.tv_bottom_tips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tv_bottom_tips'", TextView.class);
    target.rv_progress_goods = Utils.findRequiredViewAsType(source, R.id.rv_progress_goods, "field 'rv_progress_goods'", RecyclerView.class);
    target.rv_operate_list = Utils.findRequiredViewAsType(source, R.id.rv_operate_list, "field 'rv_operate_list'", RecyclerView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ll_progress_bottom_second_ok = Utils.findRequiredViewAsType(source, R.id.ll_progress_bottom_second_ok, "field 'll_progress_bottom_second_ok'", LinearLayout.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_task1 = Utils.findRequiredViewAsType(source, R.id.tv_task1, "field 'tv_task1'", TextView.class);
    target.tv_task2 = Utils.findRequiredViewAsType(source, R.id.tv_task2, "field 'tv_task2'", TextView.class);
    // The two click views are not stored on the activity; the local variable is reused and the
    // reference is kept in this binding's own fields instead.
    view = Utils.findRequiredView(source, R.id.tv_ac_rule, "method 'onViewClick'");
    viewTvAcRule = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the rule view reaches
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_car, "method 'onViewClick'");
    viewLlToCar = view;
    // Shares onViewClick with the rule view, so the activity must tell the two apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; it fails on the second call instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    ShopDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.iv_top_img = null;
    target.tv_ac_status_txt = null;
    target.cdt_goods_detail_timer = null;
    target.rv_rules = null;
    target.rl_money_goods = null;
    target.rv_money_goods = null;
    target.ll_send_money = null;
    target.ll_send_goods = null;
    target.rv_step_list = null;
    target.rv_send_goods_top = null;
    target.v_send_goods_spl = null;
    target.rv_send_goods = null;
    target.tv_ac_start_hide_me = null;
    target.tv_shop_display_hide = null;
    target.ll_progress_all = null;
    target.fl_progress1 = null;
    target.tv_progress1 = null;
    target.fl_progress4 = null;
    target.iv_progress4_left = null;
    target.iv_progress4_right = null;
    target.tv_progress4 = null;
    target.ll_progress_content = null;
    target.iv_pro_img = null;
    target.tv_purchased_text = null;
    target.tv_next_gradient_text = null;
    target.my_progress = null;
    target.tv_guide_tips = null;
    target.ll_progress_bottom_goods = null;
    target.tv_bottom_tips = null;
    target.rv_progress_goods = null;
    target.rv_operate_list = null;
    target.rv_goods = null;
    target.refresh = null;
    target.ll_progress_bottom_second_ok = null;
    target.tv_car_num = null;
    target.tv_task1 = null;
    target.tv_task2 = null;

    // Listeners are detached before the references are dropped so the views no longer point back
    // into the activity.
    viewTvAcRule.setOnClickListener(null);
    viewTvAcRule = null;
    viewLlToCar.setOnClickListener(null);
    viewLlToCar = null;
  }
}
