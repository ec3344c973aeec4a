/*
 * Binds the views of TakeGoodsSureActivity found under a root view into the activity's fields and
 * sends clicks on ll_look_more and tv_commit to its onViewClick. unbind reverses all of it. Every
 * lookup is required, so the binding can only be built once the activity's layout holds all six
 * ids. unbind may run only once, because a second call throws.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class TakeGoodsSureActivity_ViewBinding implements Unbinder {
    private TakeGoodsSureActivity target;
    /**
     * Keeps the ll_look_more view so unbind can detach its click listener after the activity field
     * has been nulled.
     */
    private View view7f0904e5;
    /**
     * Keeps the tv_commit view, which has no activity field, so that unbind can still reach it to
     * detach its listener.
     */
    private View view7f090a2e;

    public TakeGoodsSureActivity_ViewBinding(TakeGoodsSureActivity takeGoodsSureActivity) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // window.
        this(takeGoodsSureActivity, takeGoodsSureActivity.getWindow().getDecorView());
    }

    public TakeGoodsSureActivity_ViewBinding(final TakeGoodsSureActivity takeGoodsSureActivity, View view) {
        this.target = takeGoodsSureActivity;
        takeGoodsSureActivity.rv_packet_info = Utils.findRequiredViewAsType(view, R.id.rv_packet_info, "field 'rv_packet_info'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the failure message names
        // both uses of the id.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_look_more, "field 'll_look_more' and method 'onViewClick'");
        takeGoodsSureActivity.ll_look_more = Utils.castView(findRequiredView, R.id.ll_look_more, "field 'll_look_more'", LinearLayout.class);
        this.view7f0904e5 = findRequiredView;
        // ButterKnife's debouncing listener drops rapid repeat taps, so onViewClick does not fire
        // twice for a double tap.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                takeGoodsSureActivity.onViewClick(view2);
            }
        });
        takeGoodsSureActivity.tv_goods_info = Utils.findRequiredViewAsType(view, R.id.tv_goods_info, "field 'tv_goods_info'", TextView.class);
        takeGoodsSureActivity.iv_open = Utils.findRequiredViewAsType(view, R.id.iv_open, "field 'iv_open'", ImageView.class);
        takeGoodsSureActivity.tv_send_time = Utils.findRequiredViewAsType(view, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
        takeGoodsSureActivity.tv_amount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        // tv_commit is only looked up to attach the click handler. No field of the activity holds
        // it.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_commit, "method 'onViewClick'");
        this.view7f090a2e = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                takeGoodsSureActivity.onViewClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before anything else, so a later call finds null and throws instead of
        // clearing twice.
        TakeGoodsSureActivity takeGoodsSureActivity = this.target;
        if (takeGoodsSureActivity != null) {
            this.target = null;
            takeGoodsSureActivity.rv_packet_info = null;
            takeGoodsSureActivity.ll_look_more = null;
            takeGoodsSureActivity.tv_goods_info = null;
            takeGoodsSureActivity.iv_open = null;
            takeGoodsSureActivity.tv_send_time = null;
            takeGoodsSureActivity.tv_amount = null;
            // The anonymous listeners capture the activity, so clearing them stops the views from
            // keeping the activity reachable.
            this.view7f0904e5.setOnClickListener(null);
            this.view7f0904e5 = null;
            this.view7f090a2e.setOnClickListener(null);
            this.view7f090a2e = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
