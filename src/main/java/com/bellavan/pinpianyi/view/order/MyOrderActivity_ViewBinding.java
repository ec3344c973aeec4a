/*
 * Binds MyOrderActivity's three view fields to views found by id, and nulls them again on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, with a message
    // naming the field.
    target.activityMyOrder = Utils.findRequiredViewAsType(source, R.id.activity_my_order, "field 'activityMyOrder'", LinearLayout.class);
    target.viewPagerMyOrder = Utils.findRequiredViewAsType(source, R.id.viewPager_my_order, "field 'viewPagerMyOrder'", ViewPager.class);
    target.viewPager_tab = Utils.findRequiredViewAsType(source, R.id.viewPager_tab, "field 'viewPager_tab'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // unbind works once. The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyOrder = null;
    target.viewPagerMyOrder = null;
    target.viewPager_tab = null;
  }
}
