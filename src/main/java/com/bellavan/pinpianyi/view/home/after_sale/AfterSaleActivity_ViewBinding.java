/*
 * Connects AfterSaleActivity's two @BindView fields to its views, and unbind clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or has a different type, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.smarttab.SmartTabLayout;
import com.bellavan.pinpianyi.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    target.vIndicator = Utils.findRequiredViewAsType(source, R.id.vIndicator, "field 'vIndicator'", SmartTabLayout.class);
    target.vpAfterSale = Utils.findRequiredViewAsType(source, R.id.vp_after_page, "field 'vpAfterSale'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIndicator = null;
    target.vpAfterSale = null;
  }
}
