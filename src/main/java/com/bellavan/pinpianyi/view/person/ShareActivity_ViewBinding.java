/*
 * Binds ShareActivity's WebView field from a root view, and clears that field on unbind.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.webShareFriend = Utils.findRequiredViewAsType(source, R.id.web_share_friend, "field 'webShareFriend'", WebView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Setting target to null makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webShareFriend = null;
  }
}
