/*
 * Assigns the activity's three view fields by id and clears them again, and ButterKnife.bind(this)
 * in the activity is what creates it. Utils.findRequiredViewAsType throws when a view is absent or
 * has the wrong type. unbind nulls the target first, so a second call throws.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class MonthBillActivity_ViewBinding implements Unbinder {
    private MonthBillActivity target;

    public MonthBillActivity_ViewBinding(MonthBillActivity target) {
        // Without an explicit root, lookups search the window's decor view, which covers the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    public MonthBillActivity_ViewBinding(MonthBillActivity target, View source) {
        this.target = target;

        target.tv_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tv_pay_number'", TextView.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        MonthBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pay_number = null;
        target.ll_tab = null;
        target.vp_pages = null;
    }
}
