/*
 * Binds the activity's indicator row and pager fields by view id and clears them again on unbind.
 */
package com.bellavan.pinpianyi.view.home.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class GiftCenterActivity_ViewBinding implements Unbinder {
  private GiftCenterActivity target;

  public GiftCenterActivity_ViewBinding(GiftCenterActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCenterActivity_ViewBinding(GiftCenterActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type.
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    GiftCenterActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_indicator = null;
    target.vp_pages = null;
  }
}
