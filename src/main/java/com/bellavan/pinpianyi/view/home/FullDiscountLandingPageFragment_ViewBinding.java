/*
 * Wires the two views the promotion fragment uses into its fields and clears them on unbind. If a
 * view is missing from the layout, the constructor throws with the field named in the error.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;

public class FullDiscountLandingPageFragment_ViewBinding implements Unbinder {
    private FullDiscountLandingPageFragment target;

    public FullDiscountLandingPageFragment_ViewBinding(FullDiscountLandingPageFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'",
                TabLayout.class);
        target.llAllActivity = Utils.findRequiredViewAsType(source, R.id.ll_all_activity, "field 'llAllActivity'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        FullDiscountLandingPageFragment target = this.target;
        // A second unbind throws. The fragment nulls its Unbinder after unbinding, so it calls
        // this at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.llAllActivity = null;
    }
}
