/*
 * Binds the pre-sell order detail screen's views into fields of PreSellOrderDetailActivity and
 * routes clicks to its onViewClick, then undoes both in unbind. The two-argument constructor looks
 * up each required view under the given root, casts it, and assigns it to the matching activity
 * field. Five clickable views get a DebouncingOnClickListener and are also kept in this object's
 * own fields, so unbind can detach those listeners later. unbind may run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PreSellOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks that the bindings were already cleared.
     */
    private PreSellOrderDetailActivity target;
    /**
     * These five views are kept only so unbind can remove the click listeners set on them; the
     * activity does not read them.
     */
    private View view7f080de6;
    private View view7f080ed0;
    private View view7f080ed9;
    private View view7f080f08;
    private View view7f080f0d;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the required lookups below fail.
     */
    public PreSellOrderDetailActivity_ViewBinding(PreSellOrderDetailActivity preSellOrderDetailActivity) {
        this(preSellOrderDetailActivity, preSellOrderDetailActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from the root or the view has a different
     * type; the quoted text names the field or method in that error.
     */
    public PreSellOrderDetailActivity_ViewBinding(final PreSellOrderDetailActivity preSellOrderDetailActivity, View view) {
        this.target = preSellOrderDetailActivity;
        preSellOrderDetailActivity.tv_buy_count = Utils.findRequiredViewAsType(view, R.id.tv_buy_count, "field 'tv_buy_count'", TextView.class);
        preSellOrderDetailActivity.tv_order_status = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        preSellOrderDetailActivity.rv_goods_list = Utils.findRequiredViewAsType(view, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
        preSellOrderDetailActivity.tv_pre_order_no = Utils.findRequiredViewAsType(view, R.id.tv_pre_order_no, "field 'tv_pre_order_no'", TextView.class);
        preSellOrderDetailActivity.tv_create_time = Utils.findRequiredViewAsType(view, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        preSellOrderDetailActivity.tv_pay_type = Utils.findRequiredViewAsType(view, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        preSellOrderDetailActivity.ll_pay_time = Utils.findRequiredViewAsType(view, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
        preSellOrderDetailActivity.tv_pay_time = Utils.findRequiredViewAsType(view, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        preSellOrderDetailActivity.tv_goods_amount = Utils.findRequiredViewAsType(view, R.id.tv_goods_amount, "field 'tv_goods_amount'", TextView.class);
        preSellOrderDetailActivity.tv_pre_amount = Utils.findRequiredViewAsType(view, R.id.tv_pre_amount, "field 'tv_pre_amount'", TextView.class);
        preSellOrderDetailActivity.tv_pay_amount = Utils.findRequiredViewAsType(view, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
        preSellOrderDetailActivity.tv_take_time = Utils.findRequiredViewAsType(view, R.id.tv_take_time, "field 'tv_take_time'", TextView.class);
        // Clickable views are found first and cast separately, because the same uncast View is
        // also stored for listener removal and given a listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_record, "field 'tv_record' and method 'onViewClick'");
        preSellOrderDetailActivity.tv_record = Utils.castView(findRequiredView, R.id.tv_record, "field 'tv_record'", TextView.class);
        this.view7f080ed0 = findRequiredView;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                preSellOrderDetailActivity.onViewClick(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
        preSellOrderDetailActivity.tv_cancel = Utils.castView(findRequiredView, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.view7f080de6 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                preSellOrderDetailActivity.onViewClick(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.tv_pay, "field 'tv_pay' and method 'onViewClick'");
        preSellOrderDetailActivity.tv_pay = Utils.castView(findRequiredView, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        this.view7f080f0d = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                preSellOrderDetailActivity.onViewClick(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.tv_take_goods, "field 'tv_take_goods' and method 'onViewClick'");
        preSellOrderDetailActivity.tv_take_goods = Utils.castView(findRequiredView, R.id.tv_take_goods, "field 'tv_take_goods'", TextView.class);
        this.view7f080f08 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                preSellOrderDetailActivity.onViewClick(view);
            }
        });
        // tv_copy has no field on the activity; only its click handler is bound, so this object's
        // field is its only reference here.
        findRequiredView = Utils.findRequiredView(view, R.id.tv_copy, "method 'onViewClick'");
        this.view7f080ed9 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                preSellOrderDetailActivity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PreSellOrderDetailActivity preSellOrderDetailActivity = this.target;
        // Guards against a second unbind; without it the listener clean-up below would hit the
        // views already set to null.
        if (preSellOrderDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the guard above.
        this.target = null;
        preSellOrderDetailActivity.tv_buy_count = null;
        preSellOrderDetailActivity.tv_order_status = null;
        preSellOrderDetailActivity.rv_goods_list = null;
        preSellOrderDetailActivity.tv_pre_order_no = null;
        preSellOrderDetailActivity.tv_create_time = null;
        preSellOrderDetailActivity.tv_pay_type = null;
        preSellOrderDetailActivity.ll_pay_time = null;
        preSellOrderDetailActivity.tv_pay_time = null;
        preSellOrderDetailActivity.tv_goods_amount = null;
        preSellOrderDetailActivity.tv_pre_amount = null;
        preSellOrderDetailActivity.tv_pay_amount = null;
        preSellOrderDetailActivity.tv_take_time = null;
        preSellOrderDetailActivity.tv_record = null;
        preSellOrderDetailActivity.tv_cancel = null;
        preSellOrderDetailActivity.tv_pay = null;
        preSellOrderDetailActivity.tv_take_goods = null;
        // Removing each listener drops the view's reference to the anonymous listener, which in
        // turn holds the activity.
        this.view7f080ed0.setOnClickListener(null);
        this.view7f080ed0 = null;
        this.view7f080de6.setOnClickListener(null);
        this.view7f080de6 = null;
        this.view7f080f0d.setOnClickListener(null);
        this.view7f080f0d = null;
        this.view7f080f08.setOnClickListener(null);
        this.view7f080f08 = null;
        this.view7f080ed9.setOnClickListener(null);
        this.view7f080ed9 = null;
    }
}
