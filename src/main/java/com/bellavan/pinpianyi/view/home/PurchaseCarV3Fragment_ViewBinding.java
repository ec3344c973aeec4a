/*
 * Binds a PurchaseCarV3Fragment's view fields to views inside an inflated layout and sends clicks
 * on ten of those views to the fragment's onViewClick. The constructor looks up each view by
 * resource id in the source view, casts it to the field's type and stores it on the fragment. For
 * each clickable view, it also keeps its own reference so the listener can be removed later.
 * unbind reverses all of this: it nulls each fragment field it set, detaches every listener and
 * drops its own references. It may run only once per binding, and after it runs the fragment's
 * view fields are null.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseCarV3Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private PurchaseCarV3Fragment target;

  /**
   * This field and the nine like it below hold the clickable views only so that unbind can detach
   * their listeners.
   */
  private View ivBackView;

  private View tvTopEditView;

  private View cbGoodsSelView;

  private View llCarCollectOrderView;

  private View llCarErrorView;

  private View cbBottomSelView;

  private View tvDiscountInfoView;

  private View tvPayView;

  private View tvDeleteSelView;

  /**
   * The only reference to this view, since the fragment has no field for it; without it, unbind
   * could not remove this listener.
   */
  private View tvUserRecommendView;

  /**
   * source must contain every id looked up below, because each required lookup throws when an id
   * is absent. The quoted description strings appear in that error so it names the missing field
   * or method.
   */
  public PurchaseCarV3Fragment_ViewBinding(final PurchaseCarV3Fragment target, View source) {
    this.target = target;

    // Finds and casts in one call. A view whose class does not match the field type fails with a
    // message naming the field, rather than a bare ClassCastException later.
    target.ll_gift_msg = Utils.findRequiredViewAsType(source, R.id.ll_gift_msg, "field 'll_gift_msg'", LinearLayout.class);
    target.tv_gift_msg = Utils.findRequiredViewAsType(source, R.id.tv_gift_msg, "field 'tv_gift_msg'", TextView.class);
    // Reused for each clickable view: it is found once, then cast into the field, saved for unbind
    // and given a listener.
    View view;
    // The description names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept separately from target.iv_back because unbind nulls the fragment fields before it
    // detaches listeners.
    ivBackView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten clickable views share this one handler, so onViewClick has to tell them apart by
        // the clicked view's id.
        target.onViewClick(clickedView);
      }
    });
    target.ll_car_root = Utils.findRequiredViewAsType(source, R.id.ll_car_root, "field 'll_car_root'", LinearLayout.class);
    target.tv_top_car_num = Utils.findRequiredViewAsType(source, R.id.tv_top_car_num, "field 'tv_top_car_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_edit, "field 'tv_top_edit' and method 'onViewClick'");
    target.tv_top_edit = Utils.castView(view, R.id.tv_top_edit, "field 'tv_top_edit'", TextView.class);
    tvTopEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_car_list = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rv_car_list'", PreloadingRecyclerView.class);
    target.ll_car_top = Utils.findRequiredViewAsType(source, R.id.ll_car_top, "field 'll_car_top'", LinearLayout.class);
    target.ll_car_title = Utils.findRequiredViewAsType(source, R.id.ll_car_title, "field 'll_car_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_goods_sel, "field 'cb_goods_sel' and method 'onViewClick'");
    // A CheckBox toggles its checked state before its click listener runs, so onViewClick sees the
    // new state of cb_goods_sel.
    target.cb_goods_sel = Utils.castView(view, R.id.cb_goods_sel, "field 'cb_goods_sel'", CheckBox.class);
    cbGoodsSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.ll_buy_hide = Utils.findRequiredViewAsType(source, R.id.ll_buy_hide, "field 'll_buy_hide'", LinearLayout.class);
    target.tv_opdes = Utils.findRequiredViewAsType(source, R.id.tv_opdes, "field 'tv_opdes'", TextView.class);
    target.tv_settle_text = Utils.findRequiredViewAsType(source, R.id.tv_settle_text, "field 'tv_settle_text'", TextView.class);
    target.tv_buy_ok = Utils.findRequiredViewAsType(source, R.id.tv_buy_ok, "field 'tv_buy_ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_collect_order, "field 'll_car_collect_order' and method 'onViewClick'");
    target.ll_car_collect_order = Utils.castView(view, R.id.ll_car_collect_order, "field 'll_car_collect_order'", LinearLayout.class);
    llCarCollectOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_car_red_packet_info = Utils.findRequiredViewAsType(source, R.id.tv_car_red_packet_info, "field 'tv_car_red_packet_info'", TextView.class);
    target.tv_car_red_to_coll = Utils.findRequiredViewAsType(source, R.id.tv_car_red_to_coll, "field 'tv_car_red_to_coll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_error, "field 'll_car_error' and method 'onViewClick'");
    target.ll_car_error = Utils.castView(view, R.id.ll_car_error, "field 'll_car_error'", LinearLayout.class);
    llCarErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_car_error_info = Utils.findRequiredViewAsType(source, R.id.tv_car_error_info, "field 'tv_car_error_info'", TextView.class);
    target.ll_bottom_info = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'll_bottom_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_bottom_sel, "field 'cb_bottom_sel' and method 'onViewClick'");
    // Same toggle-before-listener order as cb_goods_sel, so the handler reads the bottom
    // checkbox's updated state.
    target.cb_bottom_sel = Utils.castView(view, R.id.cb_bottom_sel, "field 'cb_bottom_sel'", CheckBox.class);
    cbBottomSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_buy_good_info = Utils.findRequiredViewAsType(source, R.id.tv_buy_good_info, "field 'tv_buy_good_info'", TextView.class);
    target.tv_pay_hide = Utils.findRequiredViewAsType(source, R.id.tv_pay_hide, "field 'tv_pay_hide'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discount_info, "field 'tv_discount_info' and method 'onViewClick'");
    target.tv_discount_info = Utils.castView(view, R.id.tv_discount_info, "field 'tv_discount_info'", TextView.class);
    tvDiscountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Bound like the others: a fast second tap on pay is filtered by the debouncing listener
    // before it reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_sel, "field 'tv_delete_sel' and method 'onViewClick'");
    target.tv_delete_sel = Utils.castView(view, R.id.tv_delete_sel, "field 'tv_delete_sel'", TextView.class);
    tvDeleteSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.iv_open_region = Utils.findRequiredViewAsType(source, R.id.iv_open_region, "field 'iv_open_region'", ImageView.class);
    target.exposure = Utils.findRequiredViewAsType(source, R.id.exposure, "field 'exposure'", ExposureLayout.class);
    target.ll_refresh_data = Utils.findRequiredViewAsType(source, R.id.ll_refresh_data, "field 'll_refresh_data'", LinearLayout.class);
    target.ll_refresh_loading = Utils.findRequiredViewAsType(source, R.id.ll_refresh_loading, "field 'll_refresh_loading'", LinearLayout.class);
    target.iv_loading_view = Utils.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'iv_loading_view'", ImageView.class);
    // Only a click handler is bound here, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_user_recommend, "method 'onViewClick'");
    tvUserRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read once into a local so that the null check and every clear below use the same instance.
    PurchaseCarV3Fragment target = this.target;
    // A second call to unbind fails here instead of dereferencing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call, even one that follows a failure partway through, hits the
    // check above.
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views, so the view tree can be collected
    // while the fragment object lives on.
    target.ll_gift_msg = null;
    target.tv_gift_msg = null;
    target.iv_back = null;
    target.ll_car_root = null;
    target.tv_top_car_num = null;
    target.tv_top_edit = null;
    target.tab_layout = null;
    target.refresh = null;
    target.rv_car_list = null;
    target.ll_car_top = null;
    target.ll_car_title = null;
    target.cb_goods_sel = null;
    target.tv_title_name = null;
    target.ll_buy_hide = null;
    target.tv_opdes = null;
    target.tv_settle_text = null;
    target.tv_buy_ok = null;
    target.ll_car_collect_order = null;
    target.tv_car_red_packet_info = null;
    target.tv_car_red_to_coll = null;
    target.ll_car_error = null;
    target.tv_car_error_info = null;
    target.ll_bottom_info = null;
    target.cb_bottom_sel = null;
    target.tv_buy_good_info = null;
    target.tv_pay_hide = null;
    target.tv_pay_money = null;
    target.tv_discount_info = null;
    target.tv_pay = null;
    target.tv_delete_sel = null;
    target.iv_open_region = null;
    target.exposure = null;
    target.ll_refresh_data = null;
    target.ll_refresh_loading = null;
    target.iv_loading_view = null;

    // Each anonymous listener captures the fragment, so detaching it stops the view from keeping
    // the fragment reachable, and stops later clicks from reaching a fragment whose fields are now
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTopEditView.setOnClickListener(null);
    tvTopEditView = null;
    cbGoodsSelView.setOnClickListener(null);
    cbGoodsSelView = null;
    llCarCollectOrderView.setOnClickListener(null);
    llCarCollectOrderView = null;
    llCarErrorView.setOnClickListener(null);
    llCarErrorView = null;
    cbBottomSelView.setOnClickListener(null);
    cbBottomSelView = null;
    tvDiscountInfoView.setOnClickListener(null);
    tvDiscountInfoView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvDeleteSelView.setOnClickListener(null);
    tvDeleteSelView = null;
    // Detached even though the fragment never had a field for this view, since its listener still
    // calls onViewClick.
    tvUserRecommendView.setOnClickListener(null);
    tvUserRecommendView = null;
  }
}
