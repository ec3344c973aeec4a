/*
 * Binds ScanBuyActivity's four view fields by id and routes clicks on rv_cart_info and tv_cancel
 * to onViewClick through debouncing listeners. It keeps those two views so that unbind can detach
 * their listeners and null every bound field.
 */
package com.bellavan.pinpianyi.view.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.ScanView;

public class ScanBuyActivity_ViewBinding implements Unbinder {
  private ScanBuyActivity target;

  private View viewRvCartInfo;

  private View viewTvCancel;

  /**
   * Searches the window's decor view, so the content layout must be set before this runs.
   */
  public ScanBuyActivity_ViewBinding(ScanBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanBuyActivity_ViewBinding(final ScanBuyActivity target, View source) {
    this.target = target;

    target.mFlrim = Utils.findRequiredViewAsType(source, R.id.rim, "field 'mFlrim'", FrameLayout.class);
    target.scan_area = Utils.findRequiredViewAsType(source, R.id.scan_area, "field 'scan_area'", ScanView.class);
    View view;
    // rv_cart_info is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rv_cart_info, "field 'rv_cart_info' and method 'onViewClick'");
    target.rv_cart_info = Utils.castView(view, R.id.rv_cart_info, "field 'rv_cart_info'", RelativeLayout.class);
    viewRvCartInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanBuyActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlrim = null;
    target.scan_area = null;
    target.rv_cart_info = null;
    target.tv_car_num = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewRvCartInfo.setOnClickListener(null);
    viewRvCartInfo = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
