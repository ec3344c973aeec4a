/*
 * Binds the three annotated views of MyNewPromoteActivity by resource id and clears them again on
 * unbind.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;

public class MyNewPromoteActivity_ViewBinding implements Unbinder {
  private MyNewPromoteActivity target;

  public MyNewPromoteActivity_ViewBinding(MyNewPromoteActivity target) {
    // Looks views up from the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyNewPromoteActivity_ViewBinding(MyNewPromoteActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPager_tab, "field 'viewPagerTab'", XTabLayout.class);
    target.viewPagerMyNewPromote = Utils.findRequiredViewAsType(source, R.id.viewPager_my_new_promote, "field 'viewPagerMyNewPromote'", ViewPager.class);
    target.activityMyNewPromote = Utils.findRequiredViewAsType(source, R.id.activity_my_new_promote, "field 'activityMyNewPromote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyNewPromoteActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPagerMyNewPromote = null;
    // Nulling the fields drops the activity's references to its views.
    target.activityMyNewPromote = null;
  }
}
