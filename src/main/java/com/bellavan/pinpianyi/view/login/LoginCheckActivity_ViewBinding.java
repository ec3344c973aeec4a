/*
 * Connects LoginCheckActivity's annotated fields to views found under a source view, and detaches
 * them again. The constructor looks up each required view by id, casts it to the field's type, and
 * gives the clear icon a DebouncingOnClickListener that calls onViewClicked. That view is kept in
 * view7f090339 so unbind can remove its listener.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class LoginCheckActivity_ViewBinding implements Unbinder {
  private LoginCheckActivity target;

  private View view7f090339;

  public LoginCheckActivity_ViewBinding(LoginCheckActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCheckActivity_ViewBinding(final LoginCheckActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_login_phone_input, "field 'etLoginPhoneInput'", TextView.class);
    target.tvLoginSendCheck = Utils.findRequiredViewAsType(source, R.id.tv_login_send_check, "field 'tvLoginSendCheck'", TextView.class);
    target.etLoginCheckNum = Utils.findRequiredViewAsType(source, R.id.et_login_check_num, "field 'etLoginCheckNum'", EditText.class);
    // The clear icon is found once and reused both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_login_clear_check, "field 'ivLoginClearCheck' and method 'onViewClicked'");
    target.ivLoginClearCheck = Utils.castView(view, R.id.iv_login_clear_check, "field 'ivLoginClearCheck'", ImageView.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    LoginCheckActivity target = this.target;
    // A second unbind throws, since target is cleared during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhoneInput = null;
    target.tvLoginSendCheck = null;
    target.etLoginCheckNum = null;
    target.ivLoginClearCheck = null;
    target.btnCommit = null;

    // This is the only view given a listener in the constructor, so it is the only one detached
    // here.
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
  }
}
