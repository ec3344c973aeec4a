/*
 * Connects the activity's annotated view fields to views in its layout and releases them again.
 * Each field is found by id in the source view with a required lookup. unbind then nulls every
 * field and clears the target.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.bellavan.pinpianyi.R;

public class SignTempActivity_ViewBinding implements Unbinder {
  private SignTempActivity target;

  public SignTempActivity_ViewBinding(SignTempActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignTempActivity_ViewBinding(SignTempActivity target, View source) {
    this.target = target;

    target.pwfView = Utils.findRequiredViewAsType(source, R.id.pwfView, "field 'pwfView'", PDFView.class);
    target.ll_set_time = Utils.findRequiredViewAsType(source, R.id.ll_set_time, "field 'll_set_time'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_sel_time = Utils.findRequiredViewAsType(source, R.id.tv_sel_time, "field 'tv_sel_time'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_start_time_hide = Utils.findRequiredViewAsType(source, R.id.tv_start_time_hide, "field 'tv_start_time_hide'", TextView.class);
  }

  @Override
  public void unbind() {
    SignTempActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwfView = null;
    target.ll_set_time = null;
    target.tv_next = null;
    target.tv_sel_time = null;
    target.v_line = null;
    target.tv_start_time_hide = null;
  }
}
