/*
 * Assigns HomeActivity's two bound view fields by looking up their ids in a source view, and
 * clears them again in unbind. The one-argument constructor searches the activity's decor view.
 * unbind works once; a second call throws because the target has already been dropped.
 */
package com.bellavan.pinpianyi.view.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or the view has
    // another type.
    target.llHomeTabHost = Utils.findRequiredViewAsType(source, R.id.ll_home_tab_host, "field 'llHomeTabHost'", LinearLayout.class);
    target.activityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'activityHome'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Nulling target before clearing fields is what makes a repeated unbind throw instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeTabHost = null;
    target.activityHome = null;
  }
}
