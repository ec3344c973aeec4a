/*
 * Binds UserRegisterActivity's phone field and next button, and routes clicks on the next button
 * and the contact view to onViewClick. The contact view gets only a listener, with no field.
 * unbind detaches both listeners, clears the fields and can run only once.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {

    private UserRegisterActivity target;

    private View view2131296443;
    private View view2131298875;

    public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
        // Uses the decor view as the lookup root for the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view2131296443 = view;
        // The debouncing listener ignores a repeat tap that comes before the previous click's
        // reset has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // tv_contact is required only for its click method, so it is held just in view2131298875
        // for later detaching.
        view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClick'");

        view2131298875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    public void unbind() {
        UserRegisterActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_phone_num = null;
        target.btn_next = null;

        // Detaching the listeners releases the activity reference they capture.
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131298875.setOnClickListener(null);
        view2131298875 = null;

    }
}
