/*
 * Binds PickUpRecodeActivity's ll_tab and vp_pages fields to views by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PickUpRecodeActivity_ViewBinding implements Unbinder {
  private PickUpRecodeActivity target;

  @UiThread
  public PickUpRecodeActivity_ViewBinding(PickUpRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickUpRecodeActivity_ViewBinding(PickUpRecodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the id is missing or the
    // view is of another type.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PickUpRecodeActivity target = this.target;
    // unbind works only once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tab = null;
    target.vp_pages = null;
  }
}
