/*
 * Connects AddEditClerkAccActivity's four view fields to layout views by id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if a view is absent or has another type, so the layout must contain
 * all four ids.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class AddEditClerkAccActivity_ViewBinding implements Unbinder {
  private AddEditClerkAccActivity target;

  public AddEditClerkAccActivity_ViewBinding(AddEditClerkAccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEditClerkAccActivity_ViewBinding(AddEditClerkAccActivity target, View source) {
    this.target = target;

    target.tv_manager_clerk_acc = Utils.findRequiredViewAsType(source, R.id.tv_manager_clerk_acc, "field 'tv_manager_clerk_acc'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", MyEditText.class);
    target.tv_role_info = Utils.findRequiredViewAsType(source, R.id.tv_role_info, "field 'tv_role_info'", TextView.class);
  }

  @Override
  public void unbind() {
    AddEditClerkAccActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_manager_clerk_acc = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_role_info = null;
  }
}
