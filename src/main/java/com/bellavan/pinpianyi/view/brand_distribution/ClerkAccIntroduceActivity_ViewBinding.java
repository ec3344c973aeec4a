/*
 * Connects ClerkAccIntroduceActivity's WebView and button fields to layout views by id and nulls
 * them on unbind. The one-argument constructor searches the activity window's decor view, and a
 * missing or mistyped view makes construction fail.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ClerkAccIntroduceActivity_ViewBinding implements Unbinder {
  private ClerkAccIntroduceActivity target;

  public ClerkAccIntroduceActivity_ViewBinding(ClerkAccIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClerkAccIntroduceActivity_ViewBinding(ClerkAccIntroduceActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_manager_clerk_acc = Utils.findRequiredViewAsType(source, R.id.tv_manager_clerk_acc, "field 'tv_manager_clerk_acc'", TextView.class);
  }

  @Override
  public void unbind() {
    ClerkAccIntroduceActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_manager_clerk_acc = null;
  }
}
