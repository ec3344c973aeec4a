/*
 * Connects SelChangePhoneActivity's ll_use_customer field to its view and routes taps on both
 * choice rows to onViewClick. The root is the decor view unless one is given, and unbind clears
 * the field and both listeners.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class SelChangePhoneActivity_ViewBinding implements Unbinder {
    private SelChangePhoneActivity target;

    private View viewLlUseCustomer;
    private View viewLlUsePhone;

    public SelChangePhoneActivity_ViewBinding(SelChangePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelChangePhoneActivity_ViewBinding(final SelChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click listener for this row.
        view = Utils.findRequiredView(source, R.id.ll_use_customer, "field 'll_use_customer' and method 'onViewClick'");
        target.ll_use_customer = Utils.castView(view, R.id.ll_use_customer, "field 'll_use_customer'", LinearLayout.class);
        viewLlUseCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // This row has only a click handler, so it is kept for unbinding but never assigned to a
        // field.
        view = Utils.findRequiredView(source, R.id.ll_use_phone, "method 'onViewClick'");
        viewLlUsePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelChangePhoneActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_use_customer = null;

        // Listeners are detached so the views no longer reference the activity.
        viewLlUseCustomer.setOnClickListener(null);
        viewLlUseCustomer = null;
        viewLlUsePhone.setOnClickListener(null);
        viewLlUsePhone = null;
    }
}
