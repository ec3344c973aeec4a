/*
 * Binds the reset-password screen's views to fields of the activity and sends clicks on five views
 * to the activity's single onViewClicked handler. Those five are three clear icons, the eye icon
 * and the finish button. The constructor must run after the layout is set, because it looks each
 * view up by id under the given root, and a required lookup fails when an id is absent. unbind
 * reverses the binding by nulling the activity's fields, detaching listeners and dropping
 * references.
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

/**
 * @Description 重置密码
 **/

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null also marks the binding as
     * already cleared.
     */
    private ResetPasswordActivity target;

    /**
     * Kept apart from the activity's fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View viewResetPwdClearPhone;
    private View viewClearCheckNum;
    private View viewClearNewPwd;
    private View viewResetPwdEye;
    private View viewResetPwdFinish;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the activity's
        // whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etResetPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_phone, "field 'etResetPwdPhone'", EditText.class);
        // Fetched as a plain View first because it is both stored in a field and given a listener.
        // The description names both for the failure message.
        view = Utils.findRequiredView(source, R.id.iv_reset_pwd_clear_phone, "field 'ivResetPwdClearPhone' and method 'onViewClicked'");
        target.ivResetPwdClearPhone = Utils.castView(view, R.id.iv_reset_pwd_clear_phone, "field 'ivResetPwdClearPhone'", ImageView.class);
        viewResetPwdClearPhone = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this handler, so the activity must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.etResetPwdCheckNum = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_check_num, "field 'etResetPwdCheckNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_check_num, "field 'ivClearCheckNum' and method 'onViewClicked'");
        target.ivClearCheckNum = Utils.castView(view, R.id.iv_clear_check_num, "field 'ivClearCheckNum'", ImageView.class);
        viewClearCheckNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The send-check text view and the phone, code and new-password inputs are bound as fields
        // only and get no listener here.
        target.tvResetPwdSendCheck = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_send_check, "field 'tvResetPwdSendCheck'", TextView.class);
        target.etInputNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd, "field 'etInputNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_new_pwd, "field 'ivClearNewPwd' and method 'onViewClicked'");
        target.ivClearNewPwd = Utils.castView(view, R.id.iv_clear_new_pwd, "field 'ivClearNewPwd'", ImageView.class);
        viewClearNewPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reset_pwd_eye, "field 'ivResetPwdEye' and method 'onViewClicked'");
        target.ivResetPwdEye = Utils.castView(view, R.id.iv_reset_pwd_eye, "field 'ivResetPwdEye'", ImageView.class);
        viewResetPwdEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish' and method 'onViewClicked'");
        target.btnResetPwdFinish = Utils.castView(view, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish'", Button.class);
        viewResetPwdFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call to unbind throws because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that any later unbind call fails the check above.
        this.target = null;

        target.etResetPwdPhone = null;
        target.ivResetPwdClearPhone = null;
        target.etResetPwdCheckNum = null;
        target.ivClearCheckNum = null;
        target.tvResetPwdSendCheck = null;
        target.etInputNewPwd = null;
        target.ivClearNewPwd = null;
        target.ivResetPwdEye = null;
        target.btnResetPwdFinish = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which references the activity.
        viewResetPwdClearPhone.setOnClickListener(null);
        viewResetPwdClearPhone = null;
        viewClearCheckNum.setOnClickListener(null);
        viewClearCheckNum = null;
        viewClearNewPwd.setOnClickListener(null);
        viewClearNewPwd = null;
        viewResetPwdEye.setOnClickListener(null);
        viewResetPwdEye = null;
        viewResetPwdFinish.setOnClickListener(null);
        viewResetPwdFinish = null;
    }
}
