/*
 * Looks up the activity's ll_tab and v_page by id, either in the window's decor view or in a given
 * root view, and assigns them to its fields. Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type. unbind clears both fields and the stored target, so calling it a
 * second time throws IllegalStateException.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class CompensateActivity_ViewBinding implements Unbinder {
  private CompensateActivity target;

  @UiThread
  public CompensateActivity_ViewBinding(CompensateActivity target) {
    // With no explicit root, the lookup searches the whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensateActivity_ViewBinding(CompensateActivity target, View source) {
    this.target = target;

    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.v_page = Utils.findRequiredViewAsType(source, R.id.v_page, "field 'v_page'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tab = null;
    target.v_page = null;
  }
}
