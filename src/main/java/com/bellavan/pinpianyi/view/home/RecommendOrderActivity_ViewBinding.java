/*
 * Generated ButterKnife binding for RecommendOrderActivity. The constructor looks up each bound id
 * in the source view, checks and casts its type, and assigns it to the activity's field.
 * cb_sel_all, tv_preferential_amount and tv_add_goods also get debouncing click listeners that
 * forward to onViewClick. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendOrderActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private RecommendOrderActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View cbSelAllView;
    private View tvPreferentialAmountView;
    private View tvAddGoodsView;

    public RecommendOrderActivity_ViewBinding(RecommendOrderActivity target) {
        // Searches the whole window, which is why the activity binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendOrderActivity_ViewBinding(final RecommendOrderActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has another type, instead of
        // leaving the field null.
        target.iv_push_hide = Utils.findRequiredViewAsType(source, R.id.iv_push_hide, "field 'iv_push_hide'", TextView.class);
        target.trl_order = Utils.findRequiredViewAsType(source, R.id.trl_order, "field 'trl_order'", SmartRefreshLayout.class);
        target.rv_push_list = Utils.findRequiredViewAsType(source, R.id.rv_push_list, "field 'rv_push_list'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.cb_sel_all, "field 'cb_sel_all' and method 'onViewClick'");
        target.cb_sel_all = Utils.castView(view, R.id.cb_sel_all, "field 'cb_sel_all'", CheckBox.class);
        cbSelAllView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on a previous one, so
        // a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_preferential_amount, "field 'tv_preferential_amount' and method 'onViewClick'");
        target.tv_preferential_amount = Utils.castView(view, R.id.tv_preferential_amount, "field 'tv_preferential_amount'", TextView.class);
        tvPreferentialAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods' and method 'onViewClick'");
        target.tv_add_goods = Utils.castView(view, R.id.tv_add_goods, "field 'tv_add_goods'", TextView.class);
        tvAddGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecommendOrderActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_push_hide = null;
        target.trl_order = null;
        target.rv_push_list = null;
        target.cb_sel_all = null;
        target.tv_money = null;
        target.tv_preferential_amount = null;
        target.tv_add_goods = null;
        target.ll_empty = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        cbSelAllView.setOnClickListener(null);
        cbSelAllView = null;
        tvPreferentialAmountView.setOnClickListener(null);
        tvPreferentialAmountView = null;
        tvAddGoodsView.setOnClickListener(null);
        tvAddGoodsView = null;
    }
}
