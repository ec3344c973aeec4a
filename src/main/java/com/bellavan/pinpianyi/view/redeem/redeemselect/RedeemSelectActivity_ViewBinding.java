/*
 * Connects the activity's annotated fields to views found by id under a root view. It also gives
 * btn_next, tv_rule and iv_back debouncing click listeners that forward to the activity's onClick.
 * unbind reverses all of this: it clears the fields, detaches the three listeners, and can run
 * only once.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedeemSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RedeemSelectActivity target;

  /**
   * This field and the two below keep the clicked views so that unbind can remove their listeners.
   */
  private View view7f0900bb;

  private View view7f0902bf;

  private View view7f090ced;

  @UiThread
  public RedeemSelectActivity_ViewBinding(RedeemSelectActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemSelectActivity_ViewBinding(final RedeemSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the expected type,
    // so the layout must contain every bound id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", MyEditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // btn_next is both stored in a field and given a listener; the same view is then cast and its
    // listener attached.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view7f0900bb = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a fast
    // double tap does not open two sheets or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tvKinds'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view7f090ced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // iv_back has a listener only and no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemSelectActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.etKey = null;
    target.smartRefreshLayout = null;
    target.btnNext = null;
    target.tvKinds = null;
    target.tvTotal = null;
    target.tvRule = null;
    target.toolbar = null;
    target.tvTips = null;
    target.llRight = null;
    target.llBottom = null;

    // Listeners are removed so that the views no longer keep the activity reachable through the
    // anonymous listeners.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090ced.setOnClickListener(null);
    view7f090ced = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
  }
}
