/*
 * Wires the views of the red-packet group-buy screen into the fields of RedTogetherPageActivity
 * and routes their clicks back to it, using ButterKnife's lookup helpers. The constructor looks up
 * each required view under a root view, casts it to the field's declared type and stores it on the
 * activity. Thirteen of those views also get a debouncing click listener that forwards to the
 * activity's single onViewClicked(View) handler. unbind() reverses this by nulling the activity's
 * view fields and detaching every listener, and it may only run once per binding.
 */
package com.bellavan.pinpianyi.view.person.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayBlackLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity plus a reference to each clickable view, so unbind() can detach the
 * listeners it installed without looking the views up again.
 */
public class RedTogetherPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the binding as already
   * released, which is how unbind() detects a second call.
   */
  private RedTogetherPageActivity target;

  /**
   * Each of these fields keeps the exact view that received a listener in the constructor, so
   * unbind() can call setOnClickListener(null) on that same instance.
   */
  private View rlSearchBackClickView;
  private View etSearchInputClickView;
  private View llSearchEtClickView;
  private View llInputTextClickView;
  private View rlSearchBtnClickView;
  private View llSaleClickView;
  private View llPriceClickView;
  private View ivClearClickView;
  private View llScreenClickView;
  private View tvGoCarClickView;
  private View tvResetClickView;
  private View tvSureClickView;
  private View rlGoodsDetailShoppingCarClickView;

  /**
   * Uses the window's decor view as the search root, so every id is resolved across the whole
   * content tree. The activity must already have set its content view, because the first missing
   * id makes the lookups below throw.
   */
  public RedTogetherPageActivity_ViewBinding(RedTogetherPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order and fails fast: the first view that is absent or of the wrong type
   * throws, leaving the earlier fields already assigned on the target and the later ones unset.
   */
  public RedTogetherPageActivity_ViewBinding(final RedTogetherPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted description is used only
    // in the exception message, so a missing iv_img_back reports the field name 'ivImgBack' rather
    // than just a numeric id.
    target.ivImgBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'ivImgBack'", ImageView.class);
    View view;
    // Views that also take a click are fetched as plain View first, so the same object can be both
    // cast into the field and kept for listener removal. Here the description names both the field
    // and the handler method.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'rlSearchBack' and method 'onViewClicked'");
    // castView throws if rl_search_back is not a RelativeLayout, for example if it is a
    // LinearLayout in the layout, and the message again names the field.
    target.rlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'rlSearchBack'", RelativeLayout.class);
    rlSearchBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and in ButterKnife that guard is shared by all such listeners. A fast tap on a
    // second bound view right after the first is therefore ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same handler with itself as the argument, so
        // onViewClicked must tell the views apart, typically by id.
        target.onViewClicked(p0);
      }
    });
    target.ivSearchFdj = Utils.findRequiredViewAsType(source, R.id.iv_search_fdj, "field 'ivSearchFdj'", ImageView.class);
    // The search input is an EditText, but taps on it are still routed through the shared click
    // handler like the layouts around it.
    view = Utils.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput' and method 'onViewClicked'");
    target.etSearchInput = Utils.castView(view, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    etSearchInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_et, "field 'llSearchEt' and method 'onViewClicked'");
    target.llSearchEt = Utils.castView(view, R.id.ll_search_et, "field 'llSearchEt'", LinearLayout.class);
    llSearchEtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputText = Utils.findRequiredViewAsType(source, R.id.tv_input_text, "field 'tvInputText'", TextView.class);
    target.ivClearInput = Utils.findRequiredViewAsType(source, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_input_text, "field 'llInputText' and method 'onViewClicked'");
    target.llInputText = Utils.castView(view, R.id.ll_input_text, "field 'llInputText'", LinearLayout.class);
    llInputTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchBtn = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'tvSearchBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_btn, "field 'rlSearchBtn' and method 'onViewClicked'");
    target.rlSearchBtn = Utils.castView(view, R.id.rl_search_btn, "field 'rlSearchBtn'", RelativeLayout.class);
    rlSearchBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    // Bound with findRequiredView and no cast, because the field accepts any View; only its
    // presence is checked.
    target.viewNum2 = Utils.findRequiredView(source, R.id.view_num2, "field 'viewNum2'");
    view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onViewClicked'");
    target.llSale = Utils.castView(view, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    llSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.viewNum3 = Utils.findRequiredView(source, R.id.view_num3, "field 'viewNum3'");
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.viewNum4 = Utils.findRequiredView(source, R.id.view_num4, "field 'viewNum4'");
    target.ivIndicate = Utils.findRequiredViewAsType(source, R.id.iv_indicate, "field 'ivIndicate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    llScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvGoodsDetailEndTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_end_time_detail, "field 'tvGoodsDetailEndTimeDetail'", TextView.class);
    // The countdown widget comes from the shared utility library; the cast fails unless
    // cdt_goods_detail_timer is declared as that exact widget class or a subclass.
    target.cdtGoodsDetailTimer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdtGoodsDetailTimer'", DownTimeDayBlackLayout.class);
    target.rlDowntime = Utils.findRequiredViewAsType(source, R.id.rl_downtime, "field 'rlDowntime'", RelativeLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
    target.mRecycleDraw = Utils.findRequiredViewAsType(source, R.id.m_recycle_draw, "field 'mRecycleDraw'", RecyclerView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tvTotalCash'", TextView.class);
    target.tvCashDetail = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail, "field 'tvCashDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_car, "field 'tvGoCar' and method 'onViewClicked'");
    target.tvGoCar = Utils.castView(view, R.id.tv_go_car, "field 'tvGoCar'", TextView.class);
    tvGoCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomCash = Utils.findRequiredViewAsType(source, R.id.ll_bottom_cash, "field 'llBottomCash'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.m_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopNotice = Utils.findRequiredViewAsType(source, R.id.tv_top_notice, "field 'tvTopNotice'", TextView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    // The navigation view and drawer layout must both be in the same tree under the decor view; a
    // drawer held in a separate window would not be found here.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.smartRfl = Utils.findRequiredViewAsType(source, R.id.smart_rfl, "field 'smartRfl'", SmartRefreshLayout.class);
    // These two fields keep their snake_case names, and the description strings repeat those
    // names, so error messages match the activity's field names exactly.
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", CarNumInfoView.class);
    // The shopping-cart container is the last view bound, so if any earlier lookup throws, it gets
    // no listener.
    view = Utils.findRequiredView(source, R.id.rl_goods_detail_shopping_car, "field 'rl_goods_detail_shopping_car' and method 'onViewClicked'");
    target.rl_goods_detail_shopping_car = Utils.castView(view, R.id.rl_goods_detail_shopping_car, "field 'rl_goods_detail_shopping_car'", RelativeLayout.class);
    rlGoodsDetailShoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding. It is meant to run once, typically when the activity is destroyed, so
   * the detached views no longer reference the activity through their listeners.
   */
  @Override
  public void unbind() {
    RedTogetherPageActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step failed, the binding
    // would still count as released.
    this.target = null;

    // Nulls each view field on the activity, so code that runs after unbind sees null rather than
    // a view from a torn-down layout.
    target.ivImgBack = null;
    target.rlSearchBack = null;
    target.ivSearchFdj = null;
    target.etSearchInput = null;
    target.llSearchEt = null;
    target.tvInputText = null;
    target.ivClearInput = null;
    target.llInputText = null;
    target.tvSearchBtn = null;
    target.rlSearchBtn = null;
    target.tvSales = null;
    target.viewNum2 = null;
    target.llSale = null;
    target.tvPrice = null;
    target.ivUpDown = null;
    target.viewNum3 = null;
    target.llPrice = null;
    target.tvFilter = null;
    target.viewNum4 = null;
    target.ivIndicate = null;
    target.ivClear = null;
    target.llScreen = null;
    target.llContainer = null;
    target.tvGoodsDetailEndTimeDetail = null;
    target.cdtGoodsDetailTimer = null;
    target.rlDowntime = null;
    target.llTopView = null;
    target.mRecycleDraw = null;
    target.totalText = null;
    target.tvTotalCash = null;
    target.tvCashDetail = null;
    target.tvGoCar = null;
    target.llBottomCash = null;
    target.tvHeader = null;
    target.mRecycleView = null;
    target.tvReset = null;
    target.tvSure = null;
    target.tvTopNotice = null;
    target.llBottomBtn = null;
    target.navView = null;
    target.drawerLayout = null;
    target.llEmpty = null;
    target.smartRfl = null;
    target.car_num = null;
    target.rl_goods_detail_shopping_car = null;

    // Each click view gets its listener removed before its reference is dropped. Removing the
    // listener cuts the anonymous listener's hold on the activity, even if something else still
    // holds the view.
    rlSearchBackClickView.setOnClickListener(null);
    rlSearchBackClickView = null;
    etSearchInputClickView.setOnClickListener(null);
    etSearchInputClickView = null;
    llSearchEtClickView.setOnClickListener(null);
    llSearchEtClickView = null;
    llInputTextClickView.setOnClickListener(null);
    llInputTextClickView = null;
    rlSearchBtnClickView.setOnClickListener(null);
    rlSearchBtnClickView = null;
    llSaleClickView.setOnClickListener(null);
    llSaleClickView = null;
    llPriceClickView.setOnClickListener(null);
    llPriceClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    llScreenClickView.setOnClickListener(null);
    llScreenClickView = null;
    tvGoCarClickView.setOnClickListener(null);
    tvGoCarClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
    // This is the last listener detached. After this line every click reference the constructor
    // created has been released.
    rlGoodsDetailShoppingCarClickView.setOnClickListener(null);
    rlGoodsDetailShoppingCarClickView = null;
  }
}
