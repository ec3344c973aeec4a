/*
 * Connects ScanPatternActivity's annotated fields to views found under a root view and routes taps
 * on tv_bind_new_device to onViewClick. unbind reverses this so that the activity no longer holds
 * the views.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ScanPatternActivity_ViewBinding implements Unbinder {
    private ScanPatternActivity target;

    private View viewTvBindNewDevice;

    public ScanPatternActivity_ViewBinding(ScanPatternActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ScanPatternActivity_ViewBinding(final ScanPatternActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has the wrong type, naming the field from the
        // given text in the message.
        target.ll_scan_pattern = Utils.findRequiredViewAsType(source, R.id.ll_scan_pattern, "field 'll_scan_pattern'", LinearLayout.class);
        target.tv_current_code = Utils.findRequiredViewAsType(source, R.id.tv_current_code, "field 'tv_current_code'", TextView.class);
        target.iv_cashier = Utils.findRequiredViewAsType(source, R.id.iv_cashier, "field 'iv_cashier'", ImageView.class);
        target.iv_shopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'iv_shopping'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_bind_new_device, "method 'onViewClick'");
        // Kept so unbind can detach the click listener later.
        viewTvBindNewDevice = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not show
        // the rebind popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ScanPatternActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_scan_pattern = null;
        target.tv_current_code = null;
        target.iv_cashier = null;
        target.iv_shopping = null;

        viewTvBindNewDevice.setOnClickListener(null);
        viewTvBindNewDevice = null;
    }
}
