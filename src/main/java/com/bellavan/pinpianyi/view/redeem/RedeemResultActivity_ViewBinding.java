/*
 * Finds the two result-screen buttons, stores them in the activity's fields and routes their
 * clicks to the activity's onClick; unbind undoes all of this.
 */
package com.bellavan.pinpianyi.view.redeem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.bellavan.pinpianyi.R;

public class RedeemResultActivity_ViewBinding implements Unbinder {
    private RedeemResultActivity target;

    /**
     * Held only so that unbind can detach the click listeners.
     */
    private View view2131296437;
    private View view2131296434;

    public RedeemResultActivity_ViewBinding(RedeemResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedeemResultActivity_ViewBinding(final RedeemResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", MaterialButton.class);
        view2131296437 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", MaterialButton.class);
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedeemResultActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFinish = null;
        target.btnContinue = null;

        // The listeners are removed so the views no longer hold a reference back to the activity.
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
    }
}
