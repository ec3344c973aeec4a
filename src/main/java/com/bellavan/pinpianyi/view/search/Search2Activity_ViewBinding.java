/*
 * Binds the views of a Search2Activity layout to that activity's fields, and sends clicks on
 * seventeen of those views to its onViewClick method. The constructor looks up each view by
 * resource id under a root view, checks its type, and assigns it to the activity. Each clickable
 * view is also kept in a private field of this binder so that unbind can detach its listener
 * later. The binder and the activity share state only through the target reference. That reference
 * is set once by the constructor and cleared once by unbind, which must run at most one time.
 */
package com.bellavan.pinpianyi.view.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.flowlayout.AutoFlowLayout;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.bigtxt.MyTextView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements the ButterKnife Unbinder interface, so the activity can hold this object and call
 * unbind when its views should be released.
 */
public class Search2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value is how unbind detects a second call.
   */
  private Search2Activity target;

  /**
   * Each private View field below holds one view that was given a click listener. This includes
   * views that have no matching field on the activity, so unbind can still reach them to remove
   * the listener.
   */
  private View view7f0901cc;

  private View view7f090399;

  private View view7f0909fb;

  private View view7f090768;

  private View view7f090d58;

  private View view7f090397;

  private View view7f090353;

  private View view7f0902ff;

  private View view7f090b84;

  private View view7f0902e0;

  private View view7f090578;

  private View view7f090535;

  private View view7f09043a;

  private View view7f090452;

  private View view7f090cda;

  private View view7f090bda;

  private View view7f0905ac;

  /**
   * Uses the window's decor view as the search root. The activity must already have its content
   * view set, or every required lookup fails with an exception that names the missing field.
   */
  public Search2Activity_ViewBinding(Search2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it. The
   * listeners call this captured reference rather than this.target, so clearing this.target alone
   * would not stop them; unbind must also remove the listeners.
   */
  public Search2Activity_ViewBinding(final Search2Activity target, View source) {
    this.target = target;

    // The quoted description is used only to build the error message when the id is missing or the
    // view has the wrong type. It has no effect on a successful bind.
    target.dr_view = Utils.findRequiredViewAsType(source, R.id.dr_view, "field 'dr_view'", DrawerLayout.class);
    // One local variable is reused for every clickable view, so each lookup result must be stored
    // in its field before the next lookup overwrites the variable.
    View view;
    // The view is fetched once and then cast, so the same instance becomes both the activity field
    // and the click source. The description mentions both field and method for that reason.
    target.et_search_input = Utils.castView(view = Utils.findRequiredView(source, R.id.et_search_input, "field 'et_search_input' and method 'onViewClick'"), R.id.et_search_input, "field 'et_search_input'", MyEditText.class);
    // Stored so that unbind can call setOnClickListener(null) on this exact view.
    view7f0901cc=view;
    // DebouncingOnClickListener in ButterKnife drops a click that arrives while an earlier click
    // is still being handled, and this is shared across all such listeners. Two quick taps on
    // different buttons here can therefore run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClick must tell the sources
        // apart by the view's id.
        target.onViewClick(p0);
      }
    });
    target.iv_search_back = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClick'"), R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    view7f090399=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_cancel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'"), R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f0909fb=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_car = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onViewClick'"), R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    view7f090768=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here the views are plain field bindings with no listener, so unbind only nulls the
    // matching activity fields and has no binder field to clear.
    target.ll_search_content = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    target.ll_search_content_parent = Utils.findRequiredViewAsType(source, R.id.ll_search_content_parent, "field 'll_search_content_parent'", LinearLayout.class);
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", CarNumInfoView.class);
    target.tv_empty_search_key = Utils.findRequiredViewAsType(source, R.id.tv_empty_search_key, "field 'tv_empty_search_key'", TextView.class);
    target.ll_serch_histry = Utils.findRequiredViewAsType(source, R.id.ll_serch_histry, "field 'll_serch_histry'", NestedScrollView.class);
    target.afl_cotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'afl_cotent'", AutoFlowLayout.class);
    target.afl_search_find = Utils.findRequiredViewAsType(source, R.id.afl_search_find, "field 'afl_search_find'", AutoFlowLayout.class);
    target.ll_search_find = Utils.findRequiredViewAsType(source, R.id.ll_search_find, "field 'll_search_find'", LinearLayout.class);
    target.rv_ranking_info = Utils.findRequiredViewAsType(source, R.id.rv_ranking_info, "field 'rv_ranking_info'", RecyclerView.class);
    // tv_sort_all is the only view in the sort-bar group bound both as a field and for clicks. Its
    // siblings tv_sales_volume and tv_price are bound below only as fields, while ll_sales_volume
    // and ll_price take clicks without fields.
    target.tv_sort_all = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_sort_all, "field 'tv_sort_all' and method 'onViewClick'"), R.id.tv_sort_all, "field 'tv_sort_all'", TextView.class);
    view7f090d58=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_sales_volume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tv_sales_volume'", TextView.class);
    target.iv_sales_volume_desc = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_desc, "field 'iv_sales_volume_desc'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price_asc = Utils.findRequiredViewAsType(source, R.id.iv_price_asc, "field 'iv_price_asc'", ImageView.class);
    target.iv_price_desc = Utils.findRequiredViewAsType(source, R.id.iv_price_desc, "field 'iv_price_desc'", ImageView.class);
    target.rv_goods_category = Utils.findRequiredViewAsType(source, R.id.rv_goods_category, "field 'rv_goods_category'", RecyclerView.class);
    target.refresh_goods = Utils.findRequiredViewAsType(source, R.id.refresh_goods, "field 'refresh_goods'", SmartRefreshLayout.class);
    target.ll_serch_goods = Utils.findRequiredViewAsType(source, R.id.ll_serch_goods, "field 'll_serch_goods'", LinearLayout.class);
    target.rv_goods_info = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'rv_goods_info'", PreloadingRecyclerView.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.rv_brand_list = Utils.findRequiredViewAsType(source, R.id.rv_brand_list, "field 'rv_brand_list'", RecyclerView.class);
    target.iv_category = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'iv_category'", ImageView.class);
    target.rv_category_list = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rv_category_list'", RecyclerView.class);
    target.rv_associative_words = Utils.findRequiredViewAsType(source, R.id.rv_associative_words, "field 'rv_associative_words'", RecyclerView.class);
    // The lookup checks that the view is a RecyclerView, so the layout must use that type for this
    // id even though the field is named iv_like_goods.
    target.iv_like_goods = Utils.findRequiredViewAsType(source, R.id.iv_like_goods, "field 'iv_like_goods'", RecyclerView.class);
    target.refresh_like = Utils.findRequiredViewAsType(source, R.id.refresh_like, "field 'refresh_like'", SmartRefreshLayout.class);
    // Same pattern as above: one lookup fills both the activity field and the click source, and
    // the view is saved for unbind.
    target.iv_scan = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClick'"), R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view7f090397=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.fl_speech_search = Utils.findRequiredViewAsType(source, R.id.fl_speech_search, "field 'fl_speech_search'", FrameLayout.class);
    target.iv_open_history = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_open_history, "field 'iv_open_history' and method 'onViewClick'"), R.id.iv_open_history, "field 'iv_open_history'", ImageView.class);
    view7f090353=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_history_content = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'll_history_content'", LinearLayout.class);
    target.iv_find_ref = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_find_ref, "field 'iv_find_ref' and method 'onViewClick'"), R.id.iv_find_ref, "field 'iv_find_ref'", ImageView.class);
    view7f0902ff=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.expFind = Utils.findRequiredViewAsType(source, R.id.expFind, "field 'expFind'", ExposureLayout.class);
    target.tv_loo_in_stock = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_loo_in_stock, "field 'tv_loo_in_stock' and method 'onViewClick'"), R.id.tv_loo_in_stock, "field 'tv_loo_in_stock'", MyTextView.class);
    view7f090b84=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here each view is bound for clicks only. No activity field receives it, so the binder
    // field is the only reference this class keeps to the view.
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onViewClick'");
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales_volume, "method 'onViewClick'");
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The price and sales-volume containers each get their own listener. A tap anywhere in the
    // container reaches onViewClick with the container's id, not the id of the text or arrow
    // images inside it.
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClick'");
    view7f090535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClick'");
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClick'");
    view7f090452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClick'");
    view7f090cda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
    view7f090bda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is the last listener. Any new clickable view needs a lookup here, a new binder field,
    // and a matching pair of lines at the end of unbind.
    view = Utils.findRequiredView(source, R.id.ll_speech_search, "method 'onViewClick'");
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases every reference this binder created. Calling it twice throws instead of doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local variable so that this.target can be nulled first while the method still
    // writes through the copy.
    Search2Activity target = this.target;
    // A null target means unbind already ran. For example, a second call after the activity is
    // destroyed throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulls each activity field set by the constructor. Activity code that runs after unbind and
    // reads these fields gets null, so it must check for it.
    target.dr_view = null;
    target.et_search_input = null;
    target.iv_search_back = null;
    target.tv_cancel = null;
    target.rl_car = null;
    target.ll_search_content = null;
    target.ll_search_content_parent = null;
    target.car_num = null;
    target.tv_empty_search_key = null;
    target.ll_serch_histry = null;
    target.afl_cotent = null;
    target.afl_search_find = null;
    target.ll_search_find = null;
    target.rv_ranking_info = null;
    target.tv_sort_all = null;
    target.tv_sales_volume = null;
    target.iv_sales_volume_desc = null;
    target.tv_price = null;
    target.iv_price_asc = null;
    target.iv_price_desc = null;
    target.rv_goods_category = null;
    target.refresh_goods = null;
    target.ll_serch_goods = null;
    target.rv_goods_info = null;
    target.iv_brand = null;
    target.rv_brand_list = null;
    target.iv_category = null;
    target.rv_category_list = null;
    target.rv_associative_words = null;
    target.iv_like_goods = null;
    target.refresh_like = null;
    target.iv_scan = null;
    target.fl_speech_search = null;
    target.iv_open_history = null;
    target.ll_history_content = null;
    target.iv_find_ref = null;
    target.expFind = null;
    target.tv_loo_in_stock = null;

    // Removing the listeners stops clicks on these views from reaching the captured activity.
    // Nulling the binder fields then drops the last references this class holds to them.
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f0909fb.setOnClickListener(null);
    view7f0909fb = null;
    view7f090768.setOnClickListener(null);
    view7f090768 = null;
    view7f090d58.setOnClickListener(null);
    view7f090d58 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090b84.setOnClickListener(null);
    view7f090b84 = null;
    // From here the views were bound only for clicks, so these two lines are the only cleanup each
    // one needs.
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
    view7f090cda.setOnClickListener(null);
    view7f090cda = null;
    view7f090bda.setOnClickListener(null);
    view7f090bda = null;
    // The listeners are cleared in the same order they were attached, but each pair is
    // independent, so the order does not matter.
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
  }
}
