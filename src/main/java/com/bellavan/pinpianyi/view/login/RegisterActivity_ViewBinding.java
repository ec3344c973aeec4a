/*
 * Connects RegisterActivity's annotated fields and its onViewClicked method to the views of its
 * layout. The constructor looks up each view by id, stores it in the activity and, for the six
 * clickable views, keeps its own reference and attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses this exactly once: it clears the activity's fields, detaches
 * those listeners and drops its references.
 */
package com.bellavan.pinpianyi.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the click listeners after
   * those fields have been nulled.
   */
  private View btnRegisterCommitView;
  private View llUserAgreementView;
  private View ivRegisterClearPhoneView;
  private View ivRegisterClearCheckView;
  private View ivRegisterClearPasswordView;
  private View ivRegisterClearInviteView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text only names the field in that message.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCheckNum = Utils.findRequiredViewAsType(source, R.id.et_register_check_num, "field 'etRegisterCheckNum'", EditText.class);
    // The send-code label is bound as a field only; the activity sets its click listener itself.
    target.tvRegisterSendCheck = Utils.findRequiredViewAsType(source, R.id.tv_register_send_check, "field 'tvRegisterSendCheck'", TextView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    // Views that also carry a click handler are found and cast in two steps, so the plain View can
    // be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'btnRegisterCommit' and method 'onViewClicked'");
    target.btnRegisterCommit = Utils.castView(view, R.id.btn_register_commit, "field 'btnRegisterCommit'", Button.class);
    btnRegisterCommitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being dispatched, so a quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_clear_phone, "field 'ivRegisterClearPhone' and method 'onViewClicked'");
    target.ivRegisterClearPhone = Utils.castView(view, R.id.iv_register_clear_phone, "field 'ivRegisterClearPhone'", ImageView.class);
    ivRegisterClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_clear_check, "field 'ivRegisterClearCheck' and method 'onViewClicked'");
    target.ivRegisterClearCheck = Utils.castView(view, R.id.iv_register_clear_check, "field 'ivRegisterClearCheck'", ImageView.class);
    ivRegisterClearCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_clear_password, "field 'ivRegisterClearPassword' and method 'onViewClicked'");
    target.ivRegisterClearPassword = Utils.castView(view, R.id.iv_register_clear_password, "field 'ivRegisterClearPassword'", ImageView.class);
    ivRegisterClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterInviteNum = Utils.findRequiredViewAsType(source, R.id.et_register_invite_num, "field 'etRegisterInviteNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_clear_invite, "field 'ivRegisterClearInvite' and method 'onViewClicked'");
    target.ivRegisterClearInvite = Utils.castView(view, R.id.iv_register_clear_invite, "field 'ivRegisterClearInvite'", ImageView.class);
    ivRegisterClearInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterCheckNum = null;
    target.tvRegisterSendCheck = null;
    target.tvUserAgreement = null;
    target.etRegisterPassword = null;
    target.btnRegisterCommit = null;
    target.llUserAgreement = null;
    target.ivRegisterClearPhone = null;
    target.ivRegisterClearCheck = null;
    target.ivRegisterClearPassword = null;
    target.etRegisterInviteNum = null;
    target.ivRegisterClearInvite = null;

    // Listeners are removed from the saved views, not through the activity fields that were just
    // set to null.
    btnRegisterCommitView.setOnClickListener(null);
    btnRegisterCommitView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    ivRegisterClearPhoneView.setOnClickListener(null);
    ivRegisterClearPhoneView = null;
    ivRegisterClearCheckView.setOnClickListener(null);
    ivRegisterClearCheckView = null;
    ivRegisterClearPasswordView.setOnClickListener(null);
    ivRegisterClearPasswordView = null;
    ivRegisterClearInviteView.setOnClickListener(null);
    ivRegisterClearInviteView = null;
  }
}
