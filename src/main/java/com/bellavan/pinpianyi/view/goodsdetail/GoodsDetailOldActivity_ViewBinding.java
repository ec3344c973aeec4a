/*
 * Connects GoodsDetailOldActivity to its layout through ButterKnife. The constructor looks up each
 * view by resource ID, casts it and stores it in a field of the activity. Taps on five of those
 * views are routed to the activity's onViewClick. Those five views are also kept in this object's
 * own fields so that unbind can later remove their listeners after clearing every activity field.
 * The constructor must run first and unbind exactly once, since a second unbind throws.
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
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class GoodsDetailOldActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private GoodsDetailOldActivity target;

  /**
   * Each of these five fields keeps a clickable view that the constructor wired to onViewClick.
   * unbind has to remove the listener from that same view after the activity's fields have already
   * been cleared.
   */
  private View tvSellOutView;
  private View llMenberInfoView;
  private View llDiscountInfoView;
  private View rlGoodsDetailShoppingCarView;
  private View tvAddGoodsView;

  /**
   * Binds against the window's decor view, so every ID looked up below must exist somewhere in the
   * activity's window. If the content view has not been inflated yet, the first required lookup
   * throws.
   */
  public GoodsDetailOldActivity_ViewBinding(GoodsDetailOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each ID. Passing a root other than the decor view lets the
   * same binding run against any view that contains this layout.
   */
  public GoodsDetailOldActivity_ViewBinding(final GoodsDetailOldActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The plain view is needed to attach the listener and to
    // remember it for unbind, while the cast copy goes into the activity field.
    View view;
    // Each required lookup throws an IllegalStateException naming the field when the ID is missing
    // from source, and the type check throws when the view is not of the stated class. A layout
    // change that drops or retypes one of these views therefore fails here at bind time, not later
    // as a null field.
    target.trlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.trl_goods_detail, "field 'trlGoodsDetail'", SmartRefreshLayout.class);
    target.scrollGoodsDetail = Utils.findRequiredViewAsType(source, R.id.scroll_goods_detail, "field 'scrollGoodsDetail'", ObservableScrollView.class);
    target.bannerGoodsDetail = Utils.findRequiredViewAsType(source, R.id.banner_goods_detail, "field 'bannerGoodsDetail'", Banner.class);
    target.tvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'", TextView.class);
    target.ivSellOut = Utils.findRequiredViewAsType(source, R.id.iv_sell_out, "field 'ivSellOut'", ImageView.class);
    // The description string names both the field and the method, so a missing tv_sell_out reports
    // that the click binding failed as well as the field.
    view = Utils.findRequiredView(source, R.id.tv_sell_out, "field 'tvSellOut' and method 'onViewClick'");
    target.tvSellOut = Utils.castView(view, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    tvSellOutView = view;
    // The debouncing listener lets the first tap through and drops further taps until a runnable
    // it posts on the main thread runs. That flag is shared by every debouncing listener, so a
    // fast double tap, even across two of these views, reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers call the same onViewClick, so the activity can tell them apart only by
        // the View passed in.
        target.onViewClick(p0);
      }
    });
    target.cdtGoodsDetailTimer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdtGoodsDetailTimer'", DownTimeDayLayout.class);
    target.llLimitGoods = Utils.findRequiredViewAsType(source, R.id.ll_limit_goods, "field 'llLimitGoods'", LinearLayout.class);
    target.vActivitiesName = Utils.findRequiredViewAsType(source, R.id.vActivitiesName, "field 'vActivitiesName'", TextView.class);
    target.iv_activity_title = Utils.findRequiredViewAsType(source, R.id.iv_activity_title, "field 'iv_activity_title'", ImageView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'tvSalesPrice'", TextView.class);
    target.tvCrossPrice = Utils.findRequiredViewAsType(source, R.id.tv_cross_price, "field 'tvCrossPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSalesInfo = Utils.findRequiredViewAsType(source, R.id.tv_sales_info, "field 'tvSalesInfo'", TextView.class);
    target.tfSalesFlag = Utils.findRequiredViewAsType(source, R.id.tf_sales_flag, "field 'tfSalesFlag'", TagFlowLayout.class);
    target.ll_activity_info = Utils.findRequiredViewAsType(source, R.id.ll_activity_info, "field 'll_activity_info'", LinearLayout.class);
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.tvMemberDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_discount, "field 'tvMemberDiscount'", TextView.class);
    target.tvToMenberCenter = Utils.findRequiredViewAsType(source, R.id.tv_to_menber_center, "field 'tvToMenberCenter'", TextView.class);
    // Same pattern as tv_sell_out: the member info block is the second of the five views whose
    // taps go to onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_menber_info, "field 'llMenberInfo' and method 'onViewClick'");
    target.llMenberInfo = Utils.castView(view, R.id.ll_menber_info, "field 'llMenberInfo'", LinearLayout.class);
    llMenberInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tflGoodsType = Utils.findRequiredViewAsType(source, R.id.tfl_goods_type, "field 'tflGoodsType'", TagFlowLayout2.class);
    target.llSpecificationList = Utils.findRequiredViewAsType(source, R.id.ll_specification_list, "field 'llSpecificationList'", LinearLayout.class);
    target.llDiscountRedInfo = Utils.findRequiredViewAsType(source, R.id.ll_discount_red_info, "field 'llDiscountRedInfo'", LinearLayout.class);
    target.llDiscountRed = Utils.findRequiredViewAsType(source, R.id.ll_discount_red, "field 'llDiscountRed'", LinearLayout.class);
    target.tvDiscountActivity = Utils.findRequiredViewAsType(source, R.id.tv_discount_activity, "field 'tvDiscountActivity'", TextView.class);
    target.llDiscountActivity = Utils.findRequiredViewAsType(source, R.id.ll_discount_activity, "field 'llDiscountActivity'", LinearLayout.class);
    target.rv_gifts_list = Utils.findRequiredViewAsType(source, R.id.rv_gifts_list, "field 'rv_gifts_list'", RecyclerView.class);
    target.rv_rebate_gifts = Utils.findRequiredViewAsType(source, R.id.rv_rebate_gifts, "field 'rv_rebate_gifts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount_info, "field 'llDiscountInfo' and method 'onViewClick'");
    target.llDiscountInfo = Utils.castView(view, R.id.ll_discount_info, "field 'llDiscountInfo'", LinearLayout.class);
    llDiscountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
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
    target.exposure_similar = Utils.findRequiredViewAsType(source, R.id.exposure_similar, "field 'exposure_similar'", ExposureLayout.class);
    target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
    target.tvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tv_goods_category, "field 'tvGoodsCategory'", TextView.class);
    target.tvGoodsBarCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_bar_code, "field 'tvGoodsBarCode'", TextView.class);
    target.tvGoodsGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_goods_guarantee, "field 'tvGoodsGuarantee'", TextView.class);
    target.tvGoodsBrand = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand, "field 'tvGoodsBrand'", TextView.class);
    target.llGoodsDetailImgsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_imgs_list, "field 'llGoodsDetailImgsList'", LinearLayout.class);
    // The shopping-cart area and, below it, the add-goods text are wired the same way as the
    // sell-out, member and discount views.
    view = Utils.findRequiredView(source, R.id.rl_goods_detail_shopping_car, "field 'rlGoodsDetailShoppingCar' and method 'onViewClick'");
    target.rlGoodsDetailShoppingCar = Utils.castView(view, R.id.rl_goods_detail_shopping_car, "field 'rlGoodsDetailShoppingCar'", RelativeLayout.class);
    rlGoodsDetailShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvGoodsDetailCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_car_number, "field 'tvGoodsDetailCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onViewClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here to the end only plain field bindings follow. Each lookup is independent of the
    // others, so their order does not matter.
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.ll_goods_des = Utils.findRequiredViewAsType(source, R.id.ll_goods_des, "field 'll_goods_des'", LinearLayout.class);
    target.car_add = Utils.findRequiredViewAsType(source, R.id.car_add, "field 'car_add'", CarAddGoodsView.class);
    target.ll_price_step = Utils.findRequiredViewAsType(source, R.id.ll_price_step, "field 'll_price_step'", LinearLayout.class);
    target.tv_price_step_type = Utils.findRequiredViewAsType(source, R.id.tv_price_step_type, "field 'tv_price_step_type'", TextView.class);
    target.tv_price_step_time = Utils.findRequiredViewAsType(source, R.id.tv_price_step_time, "field 'tv_price_step_time'", TextView.class);
    target.rv_price_step_des = Utils.findRequiredViewAsType(source, R.id.rv_price_step_des, "field 'rv_price_step_des'", RecyclerView.class);
    target.ll_create_time = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'll_create_time'", LinearLayout.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.ll_display_shop = Utils.findRequiredViewAsType(source, R.id.ll_display_shop, "field 'll_display_shop'", LinearLayout.class);
    // Last binding; the field name with the double underscore must match the activity's field
    // exactly, because the assignment references it directly.
    target.tv__display_shop = Utils.findRequiredViewAsType(source, R.id.tv__display_shop, "field 'tv__display_shop'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a second call
    // finds null and throws instead of running twice.
    GoodsDetailOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so activity code that may run
    // after unbind has to check them.
    target.trlGoodsDetail = null;
    target.scrollGoodsDetail = null;
    target.bannerGoodsDetail = null;
    target.tvBannerIndicator = null;
    target.ivSellOut = null;
    target.tvSellOut = null;
    target.cdtGoodsDetailTimer = null;
    target.llLimitGoods = null;
    target.vActivitiesName = null;
    target.iv_activity_title = null;
    target.tvSalesPrice = null;
    target.tvCrossPrice = null;
    target.tvGoodsName = null;
    target.tvSalesInfo = null;
    target.tfSalesFlag = null;
    target.ll_activity_info = null;
    target.tv_activity_title = null;
    target.tvMemberDiscount = null;
    target.tvToMenberCenter = null;
    target.llMenberInfo = null;
    target.tflGoodsType = null;
    target.llSpecificationList = null;
    target.llDiscountRedInfo = null;
    target.llDiscountRed = null;
    target.tvDiscountActivity = null;
    target.llDiscountActivity = null;
    target.rv_gifts_list = null;
    target.rv_rebate_gifts = null;
    target.llDiscountInfo = null;
    target.ivSecurity = null;
    target.ll_security = null;
    target.ll_security_content = null;
    target.rvSetMeal = null;
    target.llSetMeal = null;
    target.rvSimilarGoods = null;
    target.iconIndicator = null;
    target.llSimilarGoods = null;
    target.exposure_similar = null;
    target.tvGoodsSpecification = null;
    target.tvGoodsCategory = null;
    target.tvGoodsBarCode = null;
    target.tvGoodsGuarantee = null;
    target.tvGoodsBrand = null;
    target.llGoodsDetailImgsList = null;
    target.rlGoodsDetailShoppingCar = null;
    target.tvGoodsDetailCarNumber = null;
    target.tvAddGoods = null;
    target.tv_yuan = null;
    target.rl_bottom_view = null;
    target.ll_goods_des = null;
    target.car_add = null;
    target.ll_price_step = null;
    target.tv_price_step_type = null;
    target.tv_price_step_time = null;
    target.rv_price_step_des = null;
    target.ll_create_time = null;
    target.tv_create_time = null;
    target.ll_display_shop = null;
    target.tv__display_shop = null;

    // Listeners are removed through the saved views, because the activity's fields were just
    // nulled. Each anonymous listener holds the activity, so clearing it stops these views from
    // keeping the activity reachable.
    tvSellOutView.setOnClickListener(null);
    tvSellOutView = null;
    llMenberInfoView.setOnClickListener(null);
    llMenberInfoView = null;
    llDiscountInfoView.setOnClickListener(null);
    llDiscountInfoView = null;
    rlGoodsDetailShoppingCarView.setOnClickListener(null);
    rlGoodsDetailShoppingCarView = null;
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
  }
}
