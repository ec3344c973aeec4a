/*
 * Connects TakeGoodsActivity's fields to its views and sends clicks on five views to its
 * onViewClick. The constructor throws through Utils.findRequiredViewAsType when a required view is
 * missing or has the wrong type. Each click listener is a debouncing ButterKnife listener, and
 * unbind clears the fields and detaches every listener exactly once.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellavan.pinpianyi.R;

/**
 * Binds TakeGoodsActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class TakeGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the marker that makes a second unbind throw.
     */
    private TakeGoodsActivity target;
    /**
     * Click views are held here so unbind can detach their listeners; tv_right, rl_sel_goods and
     * tv_clear_all have no field on the target.
     */
    private View view_tv_commit;
    private View view_tv_right;
    private View view_rl_sel_goods;
    private View view_ll_car_info;
    private View view_tv_clear_all;

    @UiThread
    public TakeGoodsActivity_ViewBinding(final TakeGoodsActivity target, View source) {
        this.target = target;
        View view;
        target.rv_take_goods = Utils.findRequiredViewAsType(source, R.id.rv_take_goods, "field 'rv_take_goods'", RecyclerView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.rv_sel_goods = Utils.findRequiredViewAsType(source, R.id.rv_sel_goods, "field 'rv_sel_goods'", RecyclerView.class);
        target.tv_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tv_buy_count'", TextView.class);
        target.tv_hide_msg = Utils.findRequiredViewAsType(source, R.id.tv_hide_msg, "field 'tv_hide_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClick'");
        // tv_commit is looked up once and used both as the typed field and as the click source.
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        view_tv_commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClick, which must branch on the view id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClick'");
        view_tv_right = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sel_goods, "method 'onViewClick'");
        view_rl_sel_goods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_info, "method 'onViewClick'");
        // ll_car_info must be a LinearLayout; castView throws if the layout puts another type
        // under this id.
        target.ll_car_info = Utils.castView(view, R.id.ll_car_info, "field 'll_car_info'", LinearLayout.class);
        view_ll_car_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'onViewClick'");
        view_tv_clear_all = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeGoodsActivity target = this.target;
        // Guards against a double unbind, which would otherwise fail on the already-null view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_take_goods = null;
        target.tv_count = null;
        target.tv_amount = null;
        target.tv_commit = null;
        target.ll_car_info = null;
        target.rv_sel_goods = null;
        target.tv_buy_count = null;
        target.tv_hide_msg = null;
        // Detaching the listeners drops their captured reference to the activity.
        view_tv_commit.setOnClickListener(null);
        view_tv_commit = null;
        view_tv_right.setOnClickListener(null);
        view_tv_right = null;
        view_rl_sel_goods.setOnClickListener(null);
        view_rl_sel_goods = null;
        view_ll_car_info.setOnClickListener(null);
        view_ll_car_info = null;
        view_tv_clear_all.setOnClickListener(null);
        view_tv_clear_all = null;
    }
}
