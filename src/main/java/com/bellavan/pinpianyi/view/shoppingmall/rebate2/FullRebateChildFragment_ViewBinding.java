/*
 * Binds the child fragment's views from a root view into its fields by resource id, and clears
 * them again in unbind. The constructor looks up eight views, and findRequired* raises an error if
 * a view is missing or has the wrong type. The rules text is also wired to the fragment's
 * onViewClick through a debounced listener. The rules view is kept in its own field so unbind can
 * detach that listener. A second unbind call throws.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.rebate.RebateTakeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FullRebateChildFragment_ViewBinding implements Unbinder {
    private FullRebateChildFragment target;
    /**
     * Kept apart from target.tv_activity_rules because unbind nulls the fragment's fields first
     * and still needs this view to remove its click listener.
     */
    private View tvActivityRulesView;

    public FullRebateChildFragment_ViewBinding(final FullRebateChildFragment target, View source) {
        this.target = target;
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tv_activity_start = Utils.findRequiredViewAsType(source, R.id.tv_activity_start, "field 'tv_activity_start'", TextView.class);
        target.cdt_goods_detail_timer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdt_goods_detail_timer'", DownTimeDayLayout.class);
        target.rebate_take = Utils.findRequiredViewAsType(source, R.id.rebate_take, "field 'rebate_take'", RebateTakeView.class);
        // Looked up as a plain View, then cast, because this one view feeds both a field and a
        // listener; the description string names both uses for the lookup's error message.
        View view = Utils.findRequiredView(source, R.id.tv_activity_rules, "field 'tv_activity_rules' and method 'onViewClick'");
        target.tv_activity_rules = Utils.castView(view, R.id.tv_activity_rules, "field 'tv_activity_rules'", TextView.class);
        tvActivityRulesView = view;
        // Clicks go through ButterKnife's debouncing listener before reaching target.onViewClick
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rv_goods_category = Utils.findRequiredViewAsType(source, R.id.rv_goods_category, "field 'rv_goods_category'", RecyclerView.class);
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
        target.tv_activity_hide = Utils.findRequiredViewAsType(source, R.id.tv_activity_hide, "field 'tv_activity_hide'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FullRebateChildFragment target = this.target;
        // Nulling this.target first makes any later unbind fall through to the exception, and
        // removing the listener stops the view from calling back into a detached fragment.
        if (target != null) {
            this.target = null;
            target.refresh = null;
            target.tv_activity_start = null;
            target.cdt_goods_detail_timer = null;
            target.rebate_take = null;
            target.tv_activity_rules = null;
            target.rv_goods_category = null;
            target.rv_goods = null;
            target.tv_activity_hide = null;
            this.tvActivityRulesView.setOnClickListener(null);
            this.tvActivityRulesView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
