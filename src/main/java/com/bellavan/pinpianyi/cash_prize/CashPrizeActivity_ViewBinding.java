/*
 * Binds CashPrizeActivity's @BindView fields to the views found under a source view, and clears
 * them again on unbind.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CashPrizeActivity_ViewBinding implements Unbinder {
    private CashPrizeActivity target;

    public CashPrizeActivity_ViewBinding(CashPrizeActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view, so
        // setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    public CashPrizeActivity_ViewBinding(CashPrizeActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.ll_empty_loading_page = Utils.findRequiredViewAsType(source, R.id.ll_empty_loading_page, "field 'll_empty_loading_page'", LinearLayout.class);
        target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    }

    @Override
    public void unbind() {
        CashPrizeActivity target = this.target;
        // The target reference is the one-shot guard: a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_type = null;
        target.refresh = null;
        target.rv_list = null;
        target.ll_empty_loading_page = null;
        target.tv_apply = null;
    }
}
