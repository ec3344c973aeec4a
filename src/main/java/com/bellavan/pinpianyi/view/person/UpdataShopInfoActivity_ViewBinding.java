/*
 * Binds UpdataShopInfoActivity's two MyEditText fields to views looked up by id, either under a
 * given view or under the window's decor view. unbind() nulls both fields again and can run only
 * once.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class UpdataShopInfoActivity_ViewBinding implements Unbinder {
  private UpdataShopInfoActivity target;

  public UpdataShopInfoActivity_ViewBinding(UpdataShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdataShopInfoActivity_ViewBinding(UpdataShopInfoActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MyEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", MyEditText.class);
  }

  @Override
  public void unbind() {
    UpdataShopInfoActivity target = this.target;
    // The first unbind() sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.et_phone = null;
  }
}
