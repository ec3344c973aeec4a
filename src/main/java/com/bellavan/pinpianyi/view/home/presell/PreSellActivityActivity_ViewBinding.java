/*
 * Connects PreSellActivityActivity's fields to its views and sends clicks on seven views to its
 * onViewClick. The constructor looks up each required view in source; Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type, and the quoted description names the field in
 * that error. Click views are wrapped in ButterKnife's DebouncingOnClickListener, which drops a
 * click that follows another too closely. unbind reverses all of this and may run only once.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds PreSellActivityActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class PreSellActivityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a second unbind is detected.
     */
    private PreSellActivityActivity target;
    /**
     * Each click view is kept here so unbind can remove its listener, including views such as
     * tv_right, tv_clean_all and iv_close that have no field on the target.
     */
    private View view_tv_right;
    private View view_tv_clean_all;
    private View view_rl_sel_goods;
    private View view_iv_close;
    private View view_tv_commit;
    private View view_tv_preferentialAmount;
    private View view_tv_remind;

    @UiThread
    public PreSellActivityActivity_ViewBinding(final PreSellActivityActivity target, View source) {
        this.target = target;
        View view;
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
        target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", LinearLayout.class);
        target.tv_hide_msg = Utils.findRequiredViewAsType(source, R.id.tv_hide_msg, "field 'tv_hide_msg'", TextView.class);
        target.cdt_timer = Utils.findRequiredViewAsType(source, R.id.cdt_timer, "field 'cdt_timer'", DownTimeDayLayout.class);
        target.cdt_start_timer = Utils.findRequiredViewAsType(source, R.id.cdt_start_timer, "field 'cdt_start_timer'", DownTimeDayLayout.class);
        // The field tv_bug_count receives the view whose id is tv_buy_count; the names differ, so
        // a rename must keep this pairing intact.
        target.tv_bug_count = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tv_bug_count'", TextView.class);
        target.tv_buy_des = Utils.findRequiredViewAsType(source, R.id.tv_buy_des, "field 'tv_buy_des'", TextView.class);
        target.tv_pre_sell = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell, "field 'tv_pre_sell'", TextView.class);
        target.tv_pre_time = Utils.findRequiredViewAsType(source, R.id.tv_pre_time, "field 'tv_pre_time'", TextView.class);
        target.ll_sel_goods = Utils.findRequiredViewAsType(source, R.id.ll_sel_goods, "field 'll_sel_goods'", LinearLayout.class);
        target.rv_sel_goods = Utils.findRequiredViewAsType(source, R.id.rv_sel_goods, "field 'rv_sel_goods'", RecyclerView.class);
        target.tv_settlementAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlementAmount, "field 'tv_settlementAmount'", TextView.class);
        // v_line1 and v_line2 are stored as plain View, so no cast or type check is done for them.
        target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
        target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
        target.exposure_page = Utils.findRequiredViewAsType(source, R.id.exposure_page, "field 'exposure_page'", ExposureLayout.class);
        // tv_right is only wired for clicks; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClick'");
        view_tv_right = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view, so onViewClick must tell the seven
                // views apart by id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean_all, "method 'onViewClick'");
        view_tv_clean_all = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sel_goods, "method 'onViewClick'");
        // rl_sel_goods is both a click target and a field; castView checks that the already-found
        // view is a RelativeLayout before assigning it.
        target.rl_sel_goods = Utils.castView(view, R.id.rl_sel_goods, "field 'rl_sel_goods'", RelativeLayout.class);
        view_rl_sel_goods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        view_iv_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClick'");
        // tv_commit, tv_preferentialAmount and tv_remind follow the same pattern: one lookup, a
        // typed field, and a click route.
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        view_tv_commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preferentialAmount, "method 'onViewClick'");
        target.tv_preferentialAmount = Utils.castView(view, R.id.tv_preferentialAmount, "field 'tv_preferentialAmount'", TextView.class);
        view_tv_preferentialAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind, "method 'onViewClick'");
        target.tv_remind = Utils.castView(view, R.id.tv_remind, "field 'tv_remind'", TextView.class);
        view_tv_remind = view;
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
        // A local copy lets the target's fields be cleared after this.target has been nulled.
        PreSellActivityActivity target = this.target;
        // Calling unbind twice throws instead of failing later on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field bound in the constructor is cleared here, so after unbind the activity must
        // not touch these views.
        target.refresh = null;
        target.rv_goods_list = null;
        target.tv_empty_view = null;
        target.tv_hide_msg = null;
        target.cdt_timer = null;
        target.cdt_start_timer = null;
        target.tv_bug_count = null;
        target.tv_buy_des = null;
        target.tv_pre_sell = null;
        target.tv_commit = null;
        target.tv_pre_time = null;
        target.ll_sel_goods = null;
        target.rl_sel_goods = null;
        target.rv_sel_goods = null;
        target.tv_remind = null;
        target.tv_preferentialAmount = null;
        target.tv_settlementAmount = null;
        target.v_line1 = null;
        target.v_line2 = null;
        target.exposure_page = null;
        // The anonymous listeners capture target, so detaching them releases the activity from the
        // views.
        view_tv_right.setOnClickListener(null);
        view_tv_right = null;
        view_tv_clean_all.setOnClickListener(null);
        view_tv_clean_all = null;
        view_rl_sel_goods.setOnClickListener(null);
        view_rl_sel_goods = null;
        view_iv_close.setOnClickListener(null);
        view_iv_close = null;
        view_tv_commit.setOnClickListener(null);
        view_tv_commit = null;
        view_tv_preferentialAmount.setOnClickListener(null);
        view_tv_preferentialAmount = null;
        view_tv_remind.setOnClickListener(null);
        view_tv_remind = null;
    }
}
