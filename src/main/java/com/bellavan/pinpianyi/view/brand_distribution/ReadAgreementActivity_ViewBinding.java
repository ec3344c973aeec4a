/*
 * Connects ReadAgreementActivity's webView and tv_report fields to the views with those ids,
 * searching the window's decor view when only the activity is given. A required view missing from
 * the layout fails the lookup. unbind nulls both fields and the stored target, and throws
 * IllegalStateException if it is called again.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ReadAgreementActivity_ViewBinding implements Unbinder {
  private ReadAgreementActivity target;

  public ReadAgreementActivity_ViewBinding(ReadAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadAgreementActivity_ViewBinding(ReadAgreementActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_report = null;
  }
}
