/*
 * Assigns the fragment's six view fields from its inflated root and nulls them again on unbind.
 * The fragment's ButterKnife.bind(this, rootView) call creates it, so every id must exist in that
 * root.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MonthBillChildFragment_ViewBinding implements Unbinder {
    private MonthBillChildFragment target;

    /**
     * Each lookup throws an exception naming the field when its id is missing or the view has
     * another type. A layout mismatch therefore fails at bind time instead of leaving a null
     * field.
     */
    public MonthBillChildFragment_ViewBinding(MonthBillChildFragment target, View source) {
        this.target = target;

        target.ll_bottom_info = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'll_bottom_info'", LinearLayout.class);
        target.cb_bottom_sel = Utils.findRequiredViewAsType(source, R.id.cb_bottom_sel, "field 'cb_bottom_sel'", CheckBox.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MonthBillChildFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_bottom_info = null;
        target.cb_bottom_sel = null;
        target.rv_list = null;
        target.tv_pay_price = null;
        target.tv_pay = null;
        target.refresh = null;
    }
}
