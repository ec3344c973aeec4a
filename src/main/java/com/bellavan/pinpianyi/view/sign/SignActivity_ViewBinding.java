/*
 * Binds SignActivity's web_info and tv_sign fields to their ids and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * before it runs.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.web_info = Utils.findRequiredViewAsType(source, R.id.web_info, "field 'web_info'", WebView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_info = null;
    target.tv_sign = null;
  }
}
