/*
 * Binds the order list fragment's refresh layout, list and empty container into its fields, routes
 * clicks on tv_to_main to onViewClick, and undoes both in unbind. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PreSellOrderFragment_ViewBinding implements Unbinder {
    private PreSellOrderFragment target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View view7f080f6c;

    public PreSellOrderFragment_ViewBinding(final PreSellOrderFragment preSellOrderFragment, View view) {
        this.target = preSellOrderFragment;
        preSellOrderFragment.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        preSellOrderFragment.rv_list = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        preSellOrderFragment.ll_empty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        // tv_to_main has no field on the fragment, so only its listener is bound.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_to_main, "method 'onViewClick'");
        this.view7f080f6c = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                preSellOrderFragment.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PreSellOrderFragment preSellOrderFragment = this.target;
        if (preSellOrderFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the guard above.
        this.target = null;
        preSellOrderFragment.refresh = null;
        preSellOrderFragment.rv_list = null;
        preSellOrderFragment.ll_empty = null;
        this.view7f080f6c.setOnClickListener(null);
        this.view7f080f6c = null;
    }
}
