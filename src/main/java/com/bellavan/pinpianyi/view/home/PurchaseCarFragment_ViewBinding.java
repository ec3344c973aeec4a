/*
 * Copies references to the purchase-car fragment's views into its fields and later clears them.
 * The constructor looks up every id under the given root view in one pass with ButterKnife's
 * Utils, which fails with an exception naming the field when an id is absent or its view has
 * another type. unbind must follow the constructor and may run only once; it nulls each field the
 * constructor set. No listeners are attached here, so unbinding only drops references.
 */
package com.bellavan.pinpianyi.view.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class PurchaseCarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PurchaseCarFragment target;

  /**
   * source must be the root of the fragment's inflated layout, since every lookup searches only
   * beneath it; all twenty-six ids must be present, or construction stops at the first missing
   * one.
   */
  @UiThread
  public PurchaseCarFragment_ViewBinding(PurchaseCarFragment target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception message; it has no effect on which
    // view is found.
    target.recyclePurOrder = Utils.findRequiredViewAsType(source, R.id.recycle_pur_order, "field 'recyclePurOrder'", RecyclerView.class);
    target.recycle_tow = Utils.findRequiredViewAsType(source, R.id.recycle_tow, "field 'recycle_tow'", RecyclerView.class);
    target.trlPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.trl_purchase_order, "field 'trlPurchaseOrder'", TwinklingRefreshLayout.class);
    target.tvPurOrderCommitBtn = Utils.findRequiredViewAsType(source, R.id.tv_pur_order_commit_btn, "field 'tvPurOrderCommitBtn'", TextView.class);
    target.tvPurOrderLastPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_pur_order_last_price_left, "field 'tvPurOrderLastPriceLeft'", TextView.class);
    // The cast is checked against the declared field type, so the view at this id must be a
    // LinearLayout, while the other rl fields here are checked as RelativeLayouts.
    target.rlPurchaseOrderTotalPriceCommit = Utils.findRequiredViewAsType(source, R.id.rl_purchase_order_total_price_commit, "field 'rlPurchaseOrderTotalPriceCommit'", LinearLayout.class);
    target.activityPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.activity_purchase_order, "field 'activityPurchaseOrder'", RelativeLayout.class);
    target.llTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'llTopItem'", LinearLayout.class);
    target.tvRedRmb = Utils.findRequiredViewAsType(source, R.id.tv_red_rmb, "field 'tvRedRmb'", TextView.class);
    target.ivRedPacketArrow = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_arrow, "field 'ivRedPacketArrow'", ImageView.class);
    target.tvPurchaseFreightText = Utils.findRequiredViewAsType(source, R.id.tv_purchase_freight_text, "field 'tvPurchaseFreightText'", TextView.class);
    target.rlPurchaseFreightItem = Utils.findRequiredViewAsType(source, R.id.rl_purchase_freight_item, "field 'rlPurchaseFreightItem'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvFreightDetail = Utils.findRequiredViewAsType(source, R.id.tv_freight_detail, "field 'tvFreightDetail'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvReduceCash = Utils.findRequiredViewAsType(source, R.id.tv_reduce_cash, "field 'tvReduceCash'", TextView.class);
    target.tvRedPacketCash = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_cash, "field 'tvRedPacketCash'", TextView.class);
    target.rlLookRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_look_red_packet, "field 'rlLookRedPacket'", RelativeLayout.class);
    target.rl_reduce = Utils.findRequiredViewAsType(source, R.id.rl_reduce, "field 'rl_reduce'", RelativeLayout.class);
    // view_reduce is declared as a plain View, so no cast type is checked and any view at this id
    // is accepted.
    target.view_reduce = Utils.findRequiredView(source, R.id.view_reduce, "field 'view_reduce'");
    target.tvReduceCashDetail = Utils.findRequiredViewAsType(source, R.id.tv_reduce_cash_detail, "field 'tvReduceCashDetail'", TextView.class);
    target.tvBottomFreightNotice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_freight_notice, "field 'tvBottomFreightNotice'", TextView.class);
    target.llFavourDetailClick = Utils.findRequiredViewAsType(source, R.id.ll_favour_detail_click, "field 'llFavourDetailClick'", LinearLayout.class);
    target.llFavourDetailLayout = Utils.findRequiredViewAsType(source, R.id.ll_favour_detail_layout, "field 'llFavourDetailLayout'", LinearLayout.class);
    target.rlPurCarPayItem = Utils.findRequiredViewAsType(source, R.id.rl_pur_car_pay_item, "field 'rlPurCarPayItem'", RelativeLayout.class);
    target.ivFavour = Utils.findRequiredViewAsType(source, R.id.iv_favour, "field 'ivFavour'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is needed because this.target is nulled before the fragment's fields are
    // cleared through it.
    PurchaseCarFragment target = this.target;
    // A repeated call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding its old view hierarchy; code in the
    // fragment that reads these fields after unbind will see null.
    target.recyclePurOrder = null;
    target.recycle_tow = null;
    target.trlPurchaseOrder = null;
    target.tvPurOrderCommitBtn = null;
    target.tvPurOrderLastPriceLeft = null;
    target.rlPurchaseOrderTotalPriceCommit = null;
    target.activityPurchaseOrder = null;
    target.llTopItem = null;
    target.tvRedRmb = null;
    target.ivRedPacketArrow = null;
    target.tvPurchaseFreightText = null;
    target.rlPurchaseFreightItem = null;
    target.scrollView = null;
    target.tvFreightDetail = null;
    target.tvFreight = null;
    target.tvReduceCash = null;
    target.tvRedPacketCash = null;
    target.rlLookRedPacket = null;
    target.rl_reduce = null;
    target.view_reduce = null;
    target.tvReduceCashDetail = null;
    target.tvBottomFreightNotice = null;
    target.llFavourDetailClick = null;
    target.llFavourDetailLayout = null;
    target.rlPurCarPayItem = null;
    target.ivFavour = null;
  }
}
