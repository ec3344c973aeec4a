/*
 * Connects AuthorizeActivity's switch, name label and clickable row fields to views found by id,
 * and clears them again. Each lookup throws if the id is missing or the view has the wrong type.
 * After unbind the fields are null and a second unbind throws.
 */
package com.bellavan.pinpianyi.view.origin_plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class AuthorizeActivity_ViewBinding implements Unbinder {
  private AuthorizeActivity target;

  public AuthorizeActivity_ViewBinding(AuthorizeActivity target) {
    // The search starts at the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeActivity_ViewBinding(AuthorizeActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when a lookup fails.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ll_change_type = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'll_change_type'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizeActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCompat = null;
    target.tvName = null;
    target.ll_change_type = null;
  }
}
