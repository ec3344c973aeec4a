/*
 * Wires the two buttons of CashPrizeResultActivity, tv_ok and tv_continue, to its onViewClick
 * method, and removes those listeners again on unbind. Each view that is found is kept in a field
 * so unbind can reach it later. Both listeners are DebouncingOnClickListener instances, which drop
 * rapid repeat clicks before calling the target. unbind can succeed only once.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class CashPrizeResultActivity_ViewBinding implements Unbinder {
    private CashPrizeResultActivity target;

    private View view7f090bda;
    private View view7f090a41;

    @UiThread
    public CashPrizeResultActivity_ViewBinding(CashPrizeResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashPrizeResultActivity_ViewBinding(final CashPrizeResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_ok is absent from the layout; the text names the method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
        view7f090bda = view;
        // The same onViewClick handles both buttons and tells them apart by the view id passed in
        // as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClick'");
        view7f090a41 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call fails here instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners stops the views from holding the anonymous classes, which capture
        // the activity.
        view7f090bda.setOnClickListener(null);
        view7f090bda = null;
        view7f090a41.setOnClickListener(null);
        view7f090a41 = null;
    }
}
