/*
 * Connects SendCodeActivity's annotated fields and its onViewClick handler to views under a root.
 * The one-argument constructor uses the window's decor view as that root. Lookups fail if an id is
 * missing or has the wrong type. unbind nulls the fields, detaches both click listeners and may
 * run only once.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.bellavan.pinpianyi.R;

public class SendCodeActivity_ViewBinding implements Unbinder {
    private SendCodeActivity target;

    /**
     * Both clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f0900cb;
    private View view7f090a3b;

    public SendCodeActivity_ViewBinding(SendCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that appear in the error thrown when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'onViewClick'");
        target.btn_send_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
        view7f0900cb = view;
        // The debouncing listener forwards clicks to onViewClick and ignores rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
        target.vfc_code = Utils.findRequiredViewAsType(source, R.id.vfc_code, "field 'vfc_code'", VerificationCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClick'");
        view7f090a3b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendCodeActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_send_code = null;
        target.tv_phone_num = null;
        target.vfc_code = null;

        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
        view7f090a3b.setOnClickListener(null);
        view7f090a3b = null;
    }
}
