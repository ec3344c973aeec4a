/*
 * Binds PickUpResultActivity's countdown view and its two buttons to their ids, and releases them
 * on unbind. The one-argument constructor looks them up under the window's decor view. That means
 * setContentView must already have run, which loadActivityLayout does before it binds.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.TimeTextView;

public class PickUpResultActivity_ViewBinding implements Unbinder {
  private PickUpResultActivity target;

  @UiThread
  public PickUpResultActivity_ViewBinding(PickUpResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickUpResultActivity_ViewBinding(PickUpResultActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if its id is missing from the layout
    // or belongs to another view type.
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TimeTextView.class);
    target.tv_back_home = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tv_back_home'", TextView.class);
    target.tv_get_ok = Utils.findRequiredViewAsType(source, R.id.tv_get_ok, "field 'tv_get_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    PickUpResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    this.target = null;

    target.tv_end_time = null;
    target.tv_back_home = null;
    target.tv_get_ok = null;
  }
}
