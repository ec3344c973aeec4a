/*
 * Binds the views of GoodsDetailActivity's layout into the activity's fields through ButterKnife,
 * and routes clicks on six of those views to the activity's single onViewClick method. The
 * constructor looks up each id under a root view, checks its type and assigns it straight onto the
 * activity, so every field is filled once construction returns. The activity's field for each
 * clickable view also gets a View reference held here, so that unbind can detach the click
 * listeners later. unbind clears the activity's fields and those listeners, and can run only once
 * per binding.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.ObservableScrollView;
import com.bellavan.pinpianyi.widget.icontools.IconIndicatorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these six views holds a click listener set in the constructor; they are kept only so
   * unbind can remove those listeners.
   */
  private View tvSellOutView;
  private View llDiscountInfoView;
  private View rlGoodsDetailShoppingCarView;
  private View tvAddGoodsView;
  private View tvCanUseActivityView;
  private View llAcTypeView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups below will find nothing and throw.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the target fields are filled in place, and a failure
   * partway leaves the earlier fields already assigned.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.trlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.trl_goods_detail, "field 'trlGoodsDetail'", SmartRefreshLayout.class);
    target.scrollGoodsDetail = Utils.findRequiredViewAsType(source, R.id.scroll_goods_detail, "field 'scrollGoodsDetail'", ObservableScrollView.class);
    target.bannerGoodsDetail = Utils.findRequiredViewAsType(source, R.id.banner_goods_detail, "field 'bannerGoodsDetail'", Banner.class);
    target.tvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'", TextView.class);
    target.ivSellOut = Utils.findRequiredViewAsType(source, R.id.iv_sell_out, "field 'ivSellOut'", ImageView.class);
    // The generic lookup comes first because the same view object is needed both as the typed
    // field and as the plain View that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_sell_out, "field 'tvSellOut' and method 'onViewClick'");
    target.tvSellOut = Utils.castView(view, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    tvSellOutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run on the main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls the same method with itself as the argument, so onViewClick
        // must tell them apart, for example by clickedView's id.
        target.onViewClick(clickedView);
      }
    });
    target.cdtGoodsDetailTimer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdtGoodsDetailTimer'", DownTimeDayLayout.class);
    // Found without a type check, since the field is a plain View.
    target.v_top_line = Utils.findRequiredView(source, R.id.v_top_line, "field 'v_top_line'");
    target.llLimitGoods = Utils.findRequiredViewAsType(source, R.id.ll_limit_goods, "field 'llLimitGoods'", LinearLayout.class);
    target.vActivitiesName = Utils.findRequiredViewAsType(source, R.id.vActivitiesName, "field 'vActivitiesName'", TextView.class);
    target.iv_activity_title = Utils.findRequiredViewAsType(source, R.id.iv_activity_title, "field 'iv_activity_title'", ImageView.class);
    target.ll_activity_info = Utils.findRequiredViewAsType(source, R.id.ll_activity_info, "field 'll_activity_info'", LinearLayout.class);
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'tvSalesPrice'", TextView.class);
    target.tvCrossPrice = Utils.findRequiredViewAsType(source, R.id.tv_cross_price, "field 'tvCrossPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSalesInfo = Utils.findRequiredViewAsType(source, R.id.tv_sales_info, "field 'tvSalesInfo'", TextView.class);
    target.tfSalesFlag = Utils.findRequiredViewAsType(source, R.id.tf_sales_flag, "field 'tfSalesFlag'", TagFlowLayout.class);
    // A different class from tfSalesFlag's TagFlowLayout; if the layout declares the other one
    // here, the type check throws.
    target.tflGoodsType = Utils.findRequiredViewAsType(source, R.id.tfl_goods_type, "field 'tflGoodsType'", TagFlowLayout2.class);
    target.llSpecificationList = Utils.findRequiredViewAsType(source, R.id.ll_specification_list, "field 'llSpecificationList'", LinearLayout.class);
    target.llDiscountRedInfo = Utils.findRequiredViewAsType(source, R.id.ll_discount_red_info, "field 'llDiscountRedInfo'", LinearLayout.class);
    target.llDiscountRed = Utils.findRequiredViewAsType(source, R.id.ll_discount_red, "field 'llDiscountRed'", LinearLayout.class);
    target.tvDiscountActivity = Utils.findRequiredViewAsType(source, R.id.tv_discount_activity, "field 'tvDiscountActivity'", TextView.class);
    target.llDiscountActivity = Utils.findRequiredViewAsType(source, R.id.ll_discount_activity, "field 'llDiscountActivity'", LinearLayout.class);
    // Second clickable view; same lookup, cast and listener steps as tvSellOut.
    view = Utils.findRequiredView(source, R.id.ll_discount_info, "field 'llDiscountInfo' and method 'onViewClick'");
    target.llDiscountInfo = Utils.castView(view, R.id.ll_discount_info, "field 'llDiscountInfo'", LinearLayout.class);
    llDiscountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivSecurity = Utils.findRequiredViewAsType(source, R.id.iv_security, "field 'ivSecurity'", ImageView.class);
    target.ll_security = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'll_security'", LinearLayout.class);
    target.ll_security_content = Utils.findRequiredViewAsType(source, R.id.ll_security_content, "field 'll_security_content'", LinearLayout.class);
    target.rvSetMeal = Utils.findRequiredViewAsType(source, R.id.rv_set_meal, "field 'rvSetMeal'", RecyclerView.class);
    target.llSetMeal = Utils.findRequiredViewAsType(source, R.id.ll_set_meal, "field 'llSetMeal'", LinearLayout.class);
    target.rvSimilarGoods = Utils.findRequiredViewAsType(source, R.id.rv_similar_goods, "field 'rvSimilarGoods'", RecyclerView.class);
    target.iconIndicator = Utils.findRequiredViewAsType(source, R.id.icon_indicator, "field 'iconIndicator'", IconIndicatorView.class);
    target.llSimilarGoods = Utils.findRequiredViewAsType(source, R.id.ll_similar_goods, "field 'llSimilarGoods'", LinearLayout.class);
    target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
    target.tvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tv_goods_category, "field 'tvGoodsCategory'", TextView.class);
    target.tvGoodsBarCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_bar_code, "field 'tvGoodsBarCode'", TextView.class);
    target.tvGoodsGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_goods_guarantee, "field 'tvGoodsGuarantee'", TextView.class);
    target.tvGoodsBrand = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand, "field 'tvGoodsBrand'", TextView.class);
    target.llGoodsDetailImgsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_imgs_list, "field 'llGoodsDetailImgsList'", LinearLayout.class);
    // Third clickable view; its layout is cast to RelativeLayout, so changing the tag in the
    // layout breaks binding.
    view = Utils.findRequiredView(source, R.id.rl_goods_detail_shopping_car, "field 'rlGoodsDetailShoppingCar' and method 'onViewClick'");
    target.rlGoodsDetailShoppingCar = Utils.castView(view, R.id.rl_goods_detail_shopping_car, "field 'rlGoodsDetailShoppingCar'", RelativeLayout.class);
    rlGoodsDetailShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvGoodsDetailCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_car_number, "field 'tvGoodsDetailCarNumber'", TextView.class);
    // Fourth clickable view, sharing the one debounce with the others, so a click here right after
    // a click on another bound view can be dropped.
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onViewClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.ll_goods_des = Utils.findRequiredViewAsType(source, R.id.ll_goods_des, "field 'll_goods_des'", LinearLayout.class);
    // The type check also covers this app-specific view, so the layout must declare
    // CarAddGoodsView itself or a subclass of it.
    target.car_add = Utils.findRequiredViewAsType(source, R.id.car_add, "field 'car_add'", CarAddGoodsView.class);
    target.rv_estimate = Utils.findRequiredViewAsType(source, R.id.rv_estimate, "field 'rv_estimate'", RecyclerView.class);
    target.ll_all_ac_info = Utils.findRequiredViewAsType(source, R.id.ll_all_ac_info, "field 'll_all_ac_info'", LinearLayout.class);
    // Fifth clickable view; its field name keeps the underscore style of the layout id.
    view = Utils.findRequiredView(source, R.id.tv_can_use_activity, "field 'tv_can_use_activity' and method 'onViewClick'");
    target.tv_can_use_activity = Utils.castView(view, R.id.tv_can_use_activity, "field 'tv_can_use_activity'", TextView.class);
    tvCanUseActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_member = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'll_member'", LinearLayout.class);
    target.ll_specified_price_sku = Utils.findRequiredViewAsType(source, R.id.ll_specified_price_sku, "field 'll_specified_price_sku'", LinearLayout.class);
    target.tv_specified_price_sku = Utils.findRequiredViewAsType(source, R.id.tv_specified_price_sku, "field 'tv_specified_price_sku'", TextView.class);
    target.ll_full_send = Utils.findRequiredViewAsType(source, R.id.ll_full_send, "field 'll_full_send'", LinearLayout.class);
    target.tv_full_gift_title = Utils.findRequiredViewAsType(source, R.id.tv_full_gift_title, "field 'tv_full_gift_title'", TextView.class);
    target.rv_gifts_list = Utils.findRequiredViewAsType(source, R.id.rv_gifts_list, "field 'rv_gifts_list'", RecyclerView.class);
    target.ll_ac_discount = Utils.findRequiredViewAsType(source, R.id.ll_ac_discount, "field 'll_ac_discount'", LinearLayout.class);
    target.rv_ac_discount = Utils.findRequiredViewAsType(source, R.id.rv_ac_discount, "field 'rv_ac_discount'", RecyclerView.class);
    target.tv_more_send_goods = Utils.findRequiredViewAsType(source, R.id.tv_more_send_goods, "field 'tv_more_send_goods'", TextView.class);
    target.ll_rebate_send = Utils.findRequiredViewAsType(source, R.id.ll_rebate_send, "field 'll_rebate_send'", LinearLayout.class);
    target.tv_rebate_gift_title = Utils.findRequiredViewAsType(source, R.id.tv_rebate_gift_title, "field 'tv_rebate_gift_title'", TextView.class);
    target.rv_rebate_list = Utils.findRequiredViewAsType(source, R.id.rv_rebate_list, "field 'rv_rebate_list'", RecyclerView.class);
    target.ll_price_step = Utils.findRequiredViewAsType(source, R.id.ll_price_step, "field 'll_price_step'", LinearLayout.class);
    target.tv_price_step_type = Utils.findRequiredViewAsType(source, R.id.tv_price_step_type, "field 'tv_price_step_type'", TextView.class);
    target.tv_price_step_time = Utils.findRequiredViewAsType(source, R.id.tv_price_step_time, "field 'tv_price_step_time'", TextView.class);
    target.rv_price_step_des = Utils.findRequiredViewAsType(source, R.id.rv_price_step_des, "field 'rv_price_step_des'", RecyclerView.class);
    target.ll_create_time = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'll_create_time'", LinearLayout.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.ll_display_shop = Utils.findRequiredViewAsType(source, R.id.ll_display_shop, "field 'll_display_shop'", LinearLayout.class);
    // The field and id both carry a double underscore; the two must keep matching or the lookup
    // fails.
    target.tv__display_shop = Utils.findRequiredViewAsType(source, R.id.tv__display_shop, "field 'tv__display_shop'", TextView.class);
    target.tv_water_txt = Utils.findRequiredViewAsType(source, R.id.tv_water_txt, "field 'tv_water_txt'", TextView.class);
    // Sixth clickable view; the activity has no field for it, so the view is found only to attach
    // the listener and kept only in llAcTypeView.
    view = Utils.findRequiredView(source, R.id.ll_ac_type, "method 'onViewClick'");
    llAcTypeView = view;
    // Attached last; if any required lookup above throws, this listener and all later fields are
    // never set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Clears every field this binding set on the activity and detaches all six listeners; it must
   * run at most once per binding instance.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer refers to the activity even while
    // the clearing runs.
    this.target = null;

    // After this, activity code that reads any of these fields gets null, so view access must stop
    // before unbind or be checked for null.
    target.trlGoodsDetail = null;
    target.scrollGoodsDetail = null;
    target.bannerGoodsDetail = null;
    target.tvBannerIndicator = null;
    target.ivSellOut = null;
    target.tvSellOut = null;
    target.cdtGoodsDetailTimer = null;
    target.v_top_line = null;
    target.llLimitGoods = null;
    target.vActivitiesName = null;
    target.iv_activity_title = null;
    target.ll_activity_info = null;
    target.tv_activity_title = null;
    target.tv_yuan = null;
    target.tvSalesPrice = null;
    target.tvCrossPrice = null;
    target.tvGoodsName = null;
    target.tvSalesInfo = null;
    target.tfSalesFlag = null;
    target.tflGoodsType = null;
    target.llSpecificationList = null;
    target.llDiscountRedInfo = null;
    target.llDiscountRed = null;
    target.tvDiscountActivity = null;
    target.llDiscountActivity = null;
    target.llDiscountInfo = null;
    target.ivSecurity = null;
    target.ll_security = null;
    target.ll_security_content = null;
    target.rvSetMeal = null;
    target.llSetMeal = null;
    target.rvSimilarGoods = null;
    target.iconIndicator = null;
    target.llSimilarGoods = null;
    target.tvGoodsSpecification = null;
    target.tvGoodsCategory = null;
    target.tvGoodsBarCode = null;
    target.tvGoodsGuarantee = null;
    target.tvGoodsBrand = null;
    target.llGoodsDetailImgsList = null;
    target.rlGoodsDetailShoppingCar = null;
    target.tvGoodsDetailCarNumber = null;
    target.tvAddGoods = null;
    target.rl_bottom_view = null;
    target.ll_goods_des = null;
    target.car_add = null;
    target.rv_estimate = null;
    target.ll_all_ac_info = null;
    target.tv_can_use_activity = null;
    target.ll_member = null;
    target.ll_specified_price_sku = null;
    target.tv_specified_price_sku = null;
    target.ll_full_send = null;
    target.tv_full_gift_title = null;
    target.rv_gifts_list = null;
    target.ll_ac_discount = null;
    target.rv_ac_discount = null;
    target.tv_more_send_goods = null;
    target.ll_rebate_send = null;
    target.tv_rebate_gift_title = null;
    target.rv_rebate_list = null;
    target.ll_price_step = null;
    target.tv_price_step_type = null;
    target.tv_price_step_time = null;
    target.rv_price_step_des = null;
    target.ll_create_time = null;
    target.tv_create_time = null;
    target.ll_display_shop = null;
    target.tv__display_shop = null;
    target.tv_water_txt = null;

    // Each listener captures the activity, so removing it ends the view's reference to the
    // activity; the saved view reference is then dropped too.
    tvSellOutView.setOnClickListener(null);
    tvSellOutView = null;
    llDiscountInfoView.setOnClickListener(null);
    llDiscountInfoView = null;
    rlGoodsDetailShoppingCarView.setOnClickListener(null);
    rlGoodsDetailShoppingCarView = null;
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    tvCanUseActivityView.setOnClickListener(null);
    tvCanUseActivityView = null;
    // The ll_ac_type view has no activity field, so this reference is the only way to remove its
    // listener.
    llAcTypeView.setOnClickListener(null);
    llAcTypeView = null;
  }
}
