/*
 * Connects a LoginActivity's view fields to the views found under a given root and routes clicks
 * on seven of those views to onViewClicked. The constructor must run after the layout is inflated,
 * because every lookup is required and fails if its id is missing. The views that have listeners
 * are also kept in fields here, so that unbind can clear the activity's fields and detach every
 * listener; unbind may be called only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of repeating the cleanup.
   */
  private LoginActivity target;

  /**
   * This field and the six below keep the clickable views so that unbind can remove their
   * listeners, including btn_to_register, which has no field on the activity.
   */
  private View view7f0900af;

  private View view7f09033b;

  private View view7f09033a;

  private View view7f090b81;

  private View view7f090339;

  private View view7f0909f2;

  private View view7f0900ce;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_login_phone_input, "field 'etLoginPhoneInput'", EditText.class);
    target.etLoginPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_login_password_input, "field 'etLoginPasswordInput'", EditText.class);
    // A view that needs both a field and a listener is found once as a plain View and then cast,
    // so that the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit_login, "field 'btnCommitLogin' and method 'onViewClicked'");
    target.btnCommitLogin = Utils.castView(view, R.id.btn_commit_login, "field 'btnCommitLogin'", Button.class);
    view7f0900af = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has been handled, then passes the click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_clear_phone, "field 'ivLoginClearPhone' and method 'onViewClicked'");
    target.ivLoginClearPhone = Utils.castView(view, R.id.iv_login_clear_phone, "field 'ivLoginClearPhone'", ImageView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_clear_password, "field 'ivLoginClearPassword' and method 'onViewClicked'");
    target.ivLoginClearPassword = Utils.castView(view, R.id.iv_login_clear_password, "field 'ivLoginClearPassword'", ImageView.class);
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClicked'");
    target.tvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    view7f090b81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggle and send-code labels are only looked up here; their listeners are managed by the
    // activity itself.
    target.tvShortMsgLogin = Utils.findRequiredViewAsType(source, R.id.tv_short_msg_login, "field 'tvShortMsgLogin'", TextView.class);
    target.etLoginCheckNum = Utils.findRequiredViewAsType(source, R.id.et_login_check_num, "field 'etLoginCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_clear_check, "field 'ivLoginClearCheck' and method 'onViewClicked'");
    target.ivLoginClearCheck = Utils.castView(view, R.id.iv_login_clear_check, "field 'ivLoginClearCheck'", ImageView.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoginSendCheck = Utils.findRequiredViewAsType(source, R.id.tv_login_send_check, "field 'tvLoginSendCheck'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.llCheckNum = Utils.findRequiredViewAsType(source, R.id.ll_check_num, "field 'llCheckNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    view7f0909f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound for the register button, because the activity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_to_register, "method 'onViewClicked'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind call hits the check above
    // even if this cleanup fails partway.
    this.target = null;

    target.etLoginPhoneInput = null;
    target.etLoginPasswordInput = null;
    target.btnCommitLogin = null;
    target.ivLoginClearPhone = null;
    target.ivLoginClearPassword = null;
    target.tvLoginForgetPwd = null;
    target.tvShortMsgLogin = null;
    target.etLoginCheckNum = null;
    target.ivLoginClearCheck = null;
    target.tvLoginSendCheck = null;
    target.llPwd = null;
    target.llCheckNum = null;
    target.tvCallPhone = null;

    // Removing the listeners stops clicks from reaching a released activity through these views.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f090b81.setOnClickListener(null);
    view7f090b81 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0909f2.setOnClickListener(null);
    view7f0909f2 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
  }
}
