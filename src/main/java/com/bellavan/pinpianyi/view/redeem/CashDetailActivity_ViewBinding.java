/*
 * Looks up the activity's RecyclerView by id, assigns it to the activity's field, and clears that
 * field again on unbind.
 */
package com.bellavan.pinpianyi.view.redeem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
    private CashDetailActivity target;

    public CashDetailActivity_ViewBinding(CashDetailActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CashDetailActivity target = this.target;
        // Calling unbind twice throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
