/*
 * Binds the Login2Activity layout: the constructor finds eighteen views in a root view and stores
 * each in an activity field. For nine of them it also installs a debouncing click listener that
 * forwards to the activity's single onClickView method. It keeps those nine views so the listeners
 * can be detached later. unbind nulls the fields and listeners and may run only once.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class Login2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private Login2Activity target;

  /**
   * These nine fields hold the clickable views so unbind can remove their listeners even after the
   * activity's own references are nulled.
   */
  private View tvCurrentEnvView;

  private View btnLoginView;

  private View tvForgetPwdView;

  private View btnLocationLoginView;

  private View tvUserRuleView;

  private View tvClauseView;

  private View tvUserRegisterView;

  private View tvHaveProblemView;

  private View tvGetCodeView;

  public Login2Activity_ViewBinding(Login2Activity target) {
    // Uses the window decor view, so the activity's content view must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, kept for unbind, then cast to the field's type. A
    // missing id or a wrong type throws with the field and method named.
    view = Utils.findRequiredView(source, R.id.tv_current_env, "field 'tv_current_env' and method 'onClickView'");
    target.tv_current_env = Utils.castView(view, R.id.tv_current_env, "field 'tv_current_env'", TextView.class);
    tvCurrentEnvView = view;
    // Every listener forwards to onClickView, which must tell the nine sources apart by view id.
    // The debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Non-clickable views use only the typed lookup and get no listener.
    target.ll_login_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'll_login_pwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClickView'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Both inputs are cast to MyEditText, so the layout must declare that class rather than a
    // plain EditText.
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", MyEditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", MyEditText.class);
    target.cb_rule = Utils.findRequiredViewAsType(source, R.id.cb_rule, "field 'cb_rule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClickView'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location_login, "field 'btnLocationLogin' and method 'onClickView'");
    target.btnLocationLogin = Utils.castView(view, R.id.btn_location_login, "field 'btnLocationLogin'", TextView.class);
    btnLocationLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_rule, "field 'tvUserRule' and method 'onClickView'");
    target.tvUserRule = Utils.castView(view, R.id.tv_user_rule, "field 'tvUserRule'", TextView.class);
    tvUserRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clause, "field 'tvClause' and method 'onClickView'");
    target.tvClause = Utils.castView(view, R.id.tv_clause, "field 'tvClause'", TextView.class);
    tvClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Found as a RecyclerView only; adapter and items are left to the activity.
    target.rvLogins = Utils.findRequiredViewAsType(source, R.id.rv_logins, "field 'rvLogins'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_register, "field 'tvUserRegister' and method 'onClickView'");
    target.tvUserRegister = Utils.castView(view, R.id.tv_user_register, "field 'tvUserRegister'", TextView.class);
    tvUserRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_problem, "field 'tvHaveProblem' and method 'onClickView'");
    target.tvHaveProblem = Utils.castView(view, R.id.tv_have_problem, "field 'tvHaveProblem'", TextView.class);
    tvHaveProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_get_code = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'll_get_code'", LinearLayout.class);
    target.et_input_code = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'", MyEditText.class);
    // Last of the nine click targets; like the others, it reaches onClickView through its own
    // listener instance.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClickView'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_back_data = Utils.findRequiredViewAsType(source, R.id.tv_back_data, "field 'tv_back_data'", TextView.class);
    // Bound as a plain View with no cast, so any view type under v_get_code is accepted.
    target.v_get_code = Utils.findRequiredView(source, R.id.v_get_code, "field 'v_get_code'");
  }

  @Override
  public void unbind() {
    Login2Activity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the saved click views stay reachable through
    // this binding's own fields for that second step.
    target.tv_current_env = null;
    target.ll_login_pwd = null;
    target.btn_login = null;
    target.et_input_phone = null;
    target.et_pwd = null;
    target.cb_rule = null;
    target.tvForgetPwd = null;
    target.btnLocationLogin = null;
    target.tvUserRule = null;
    target.tvClause = null;
    target.rvLogins = null;
    target.tvUserRegister = null;
    target.tvHaveProblem = null;
    target.ll_get_code = null;
    target.et_input_code = null;
    target.tv_get_code = null;
    target.tv_back_data = null;
    target.v_get_code = null;

    // Removing each listener drops the anonymous listener's hold on the activity it captured as
    // target.
    tvCurrentEnvView.setOnClickListener(null);
    tvCurrentEnvView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLocationLoginView.setOnClickListener(null);
    btnLocationLoginView = null;
    tvUserRuleView.setOnClickListener(null);
    tvUserRuleView = null;
    tvClauseView.setOnClickListener(null);
    tvClauseView = null;
    tvUserRegisterView.setOnClickListener(null);
    tvUserRegisterView = null;
    tvHaveProblemView.setOnClickListener(null);
    tvHaveProblemView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
