/*
 * Binds ClauseActivity's WebView and routes taps on the agree and disagree buttons to onViewClick.
 * It uses DebouncingOnClickListener, which collapses rapid repeated taps into one call. unbind
 * clears the field and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.bellavan.pinpianyi.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View viewDisagree;
  private View viewAgree;

  public ClauseActivity_ViewBinding(ClauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClauseActivity_ViewBinding(final ClauseActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // Both buttons must exist in the layout; findRequiredView fails with "method 'onViewClick'" in
    // its message otherwise.
    viewDisagree = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onViewClick'");
    viewDisagree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    viewAgree = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClick'");
    viewAgree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Removing the listeners stops a late tap from reaching an activity whose bindings were
    // cleared.
    viewDisagree.setOnClickListener(null);
    viewDisagree = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
