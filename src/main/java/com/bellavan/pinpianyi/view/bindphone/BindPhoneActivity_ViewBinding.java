/*
 * Wires BindPhoneActivity's views to its fields and sends clicks on three views to its single
 * onClick(View) method, then undoes all of it in unbind. The constructor looks up each view under
 * the source view, which by default is the activity window's decor view. Each clickable view is
 * kept in its own field so unbind can clear its listener later. unbind can run only once; a second
 * call throws because target is already null.
 */
package com.bellavan.pinpianyi.view.bindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bellavan.pinpianyi.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f090d1c;

  private View view7f09012c;

  private View view7f090b7d;

  /**
   * The decor view is the search root, so the activity must already have set its content view, or
   * the required lookups throw.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.title_tips, "field 'titleTips'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextInputEditText.class);
    // tv_send_code is both a field and clickable, so it is found once as a plain View, cast for
    // the field, and kept in view7f090d1c for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f090d1c = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", MaterialButton.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_link has no field on the target; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onClick'");
    view7f090b7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything is cleared, so a repeated
    // unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTips = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.commit = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view7f090d1c.setOnClickListener(null);
    view7f090d1c = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f090b7d.setOnClickListener(null);
    view7f090b7d = null;
  }
}
