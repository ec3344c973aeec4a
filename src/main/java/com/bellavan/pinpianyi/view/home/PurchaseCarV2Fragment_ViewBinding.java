/*
 * Binds the view fields of a PurchaseCarV2Fragment to views found by id under a given root view,
 * and routes clicks on one view to the fragment's click handler. The constructor does all the
 * lookups at once and type-checks each view against its field type. unbind then reverses the work:
 * it nulls every field it set and removes the click listener. unbind may be called only once per
 * binding, after construction.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implementing Unbinder lets the fragment keep this object and release its views through unbind
 * without knowing about the individual fields.
 */
public class PurchaseCarV2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value means the bindings have
   * already been cleared, which is what unbind checks first.
   */
  private PurchaseCarV2Fragment target;

  /**
   * The click target is kept here rather than on the fragment, because unbind needs it later to
   * detach the listener.
   */
  private View tvTestView;

  /**
   * Each required lookup searches source for the id and casts the result to the given class. If
   * the id is missing or the view has another type, the lookup throws, and the message includes
   * the quoted field name. So the layout and the fragment's field types must match. Must run on
   * the UI thread.
   */
  @UiThread
  public PurchaseCarV2Fragment_ViewBinding(final PurchaseCarV2Fragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'mTvTitle'", TextView.class);
    target.tvRecommendOrder = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order, "field 'tvRecommendOrder'", TextView.class);
    target.mLlTopSize = Utils.findRequiredViewAsType(source, R.id.ll_top_size, "field 'mLlTopSize'", LinearLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.trlPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.trl_purchase_order, "field 'trlPurchaseOrder'", SmartRefreshLayout.class);
    target.mRvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'mRvCarList'", PreloadingRecyclerView.class);
    target.mLlCarCollectOrder = Utils.findRequiredViewAsType(source, R.id.ll_car_collect_order, "field 'mLlCarCollectOrder'", LinearLayout.class);
    target.mTvCarRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_red_packet_info, "field 'mTvCarRedPacketInfo'", TextView.class);
    target.tvCarRedToColl = Utils.findRequiredViewAsType(source, R.id.tv_car_red_to_coll, "field 'tvCarRedToColl'", TextView.class);
    target.mHslCarTitle = Utils.findRequiredViewAsType(source, R.id.hsl_car_title, "field 'mHslCarTitle'", HorizontalScrollView.class);
    target.mLlCarTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_title, "field 'mLlCarTitle'", LinearLayout.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_car_pay, "field 'mTvPay'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_discount_info, "field 'mTvDiscountInfo'", TextView.class);
    target.llCarBottomView = Utils.findRequiredViewAsType(source, R.id.ll_car_bottom_view, "field 'llCarBottomView'", LinearLayout.class);
    target.llCarLookDiscount = Utils.findRequiredViewAsType(source, R.id.ll_car_look_discount, "field 'llCarLookDiscount'", LinearLayout.class);
    target.llFloatView = Utils.findRequiredViewAsType(source, R.id.ll_float_view, "field 'llFloatView'", LinearLayout.class);
    target.floatName = Utils.findRequiredViewAsType(source, R.id.car_float_name, "field 'floatName'", TextView.class);
    target.floatHide = Utils.findRequiredViewAsType(source, R.id.item_float_text_hide, "field 'floatHide'", TextView.class);
    target.floatToColl = Utils.findRequiredViewAsType(source, R.id.item_float_to_coll, "field 'floatToColl'", TextView.class);
    target.ivOpenRegion = Utils.findRequiredViewAsType(source, R.id.iv_open_region, "field 'ivOpenRegion'", SimpleDraweeView.class);
    // Only View is needed here, since this view is used just for its click and is never stored on
    // the fragment.
    tvTestView = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClick'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // the handler twice.
    tvTestView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view on to the fragment's onViewClick.
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseCarV2Fragment target = this.target;
    // A second unbind call fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before any fields are touched.
    this.target = null;

    // Nulling each field stops the fragment from holding on to views of a layout that is being
    // discarded.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.tvRecommendOrder = null;
    target.mLlTopSize = null;
    target.mRlTitle = null;
    target.trlPurchaseOrder = null;
    target.mRvCarList = null;
    target.mLlCarCollectOrder = null;
    target.mTvCarRedPacketInfo = null;
    target.tvCarRedToColl = null;
    target.mHslCarTitle = null;
    target.mLlCarTitle = null;
    target.mTvPay = null;
    target.mTvPayMoney = null;
    target.mTvDiscountInfo = null;
    target.llCarBottomView = null;
    target.llCarLookDiscount = null;
    target.llFloatView = null;
    target.floatName = null;
    target.floatHide = null;
    target.floatToColl = null;
    target.ivOpenRegion = null;

    // The anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable.
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
