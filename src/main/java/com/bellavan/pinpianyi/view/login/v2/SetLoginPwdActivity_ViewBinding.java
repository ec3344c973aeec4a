/*
 * Connects SetLoginPwdActivity's annotated fields and click handler to views in a layout and
 * releases them again. The constructor looks up each view by id, fails if a view is absent or of
 * the wrong type, and stores it in the activity. It also routes clicks on the three clickable
 * views to onViewClick. unbind clears those fields and listeners and may run only once.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  private SetLoginPwdActivity target;

  private View btnNextView;
  private View tvJumpStepView;
  private View tvContactView;

  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    // Without a source view, the decor view is searched, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", MyEditText.class);
    target.et_share_code = Utils.findRequiredViewAsType(source, R.id.et_share_code, "field 'et_share_code'", MyEditText.class);
    // btn_next is both a field and a click target, so it is looked up once, cast to Button, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_step, "method 'onViewClick'");
    tvJumpStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_num = null;
    target.et_pwd = null;
    target.et_share_code = null;
    target.btn_next = null;

    // Removing the listeners drops the references they hold to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvJumpStepView.setOnClickListener(null);
    tvJumpStepView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
