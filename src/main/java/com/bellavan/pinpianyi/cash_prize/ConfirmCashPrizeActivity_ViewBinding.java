/*
 * Binds six views of ConfirmCashPrizeActivity's layout into the activity's fields, and later
 * clears them. Lookups run under the window's decor view unless a root view is passed in.
 * findRequiredViewAsType fails at bind time if a view is missing or has another type. The activity
 * sets its own click handlers on these fields, so the fields hold views only between construction
 * and unbind. unbind nulls each field and can succeed only once.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class ConfirmCashPrizeActivity_ViewBinding implements Unbinder {
    private ConfirmCashPrizeActivity target;

    @UiThread
    public ConfirmCashPrizeActivity_ViewBinding(ConfirmCashPrizeActivity target) {
        // Uses the decor view so lookups see everything the activity set as its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmCashPrizeActivity_ViewBinding(ConfirmCashPrizeActivity target, View source) {
        this.target = target;

        target.iv_sel_pic = Utils.findRequiredViewAsType(source, R.id.iv_sel_pic, "field 'iv_sel_pic'", ImageView.class);
        target.ll_exam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'll_exam'", LinearLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_sel_info = Utils.findRequiredViewAsType(source, R.id.tv_sel_info, "field 'tv_sel_info'", TextView.class);
        target.tv_get_price = Utils.findRequiredViewAsType(source, R.id.tv_get_price, "field 'tv_get_price'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the target reference be dropped before the fields are nulled through
        // it; a null target means the bindings were already cleared.
        ConfirmCashPrizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_sel_pic = null;
        target.ll_exam = null;
        target.rv_list = null;
        target.tv_sel_info = null;
        target.tv_get_price = null;
        target.tv_next = null;
    }
}
