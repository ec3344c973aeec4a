/*
 * Binds SysPermissionActivity's RecyclerView field from a root view, and clears it on unbind. The
 * lookup throws if the id is missing.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class SysPermissionActivity_ViewBinding implements Unbinder {
  private SysPermissionActivity target;

  public SysPermissionActivity_ViewBinding(SysPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysPermissionActivity_ViewBinding(SysPermissionActivity target, View source) {
    this.target = target;

    target.rv_permissions = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'rv_permissions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SysPermissionActivity target = this.target;
    // unbind may run once per binding. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_permissions = null;
  }
}
