/*
 * Binds eleven views of CashPrizeDetailActivity's layout into the activity's fields, and later
 * clears them. The constructor looks each id up under a root view. Utils.findRequiredViewAsType
 * fails at once if a view is missing or has the wrong type, and the quoted field name goes into
 * its message. unbind drops the target and nulls every bound field, so it can succeed only once; a
 * second call throws.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class CashPrizeDetailActivity_ViewBinding implements Unbinder {
    private CashPrizeDetailActivity target;

    @UiThread
    public CashPrizeDetailActivity_ViewBinding(CashPrizeDetailActivity target) {
        // Uses the window's decor view as the root so lookups cover the whole window, which means
        // the layout must already be set on the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashPrizeDetailActivity_ViewBinding(CashPrizeDetailActivity target, View source) {
        // Kept only so unbind can reach the activity's fields; a null target marks the bindings as
        // already cleared.
        this.target = target;

        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_hide_msg = Utils.findRequiredViewAsType(source, R.id.tv_hide_msg, "field 'tv_hide_msg'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_exchange_order_no = Utils.findRequiredViewAsType(source, R.id.tv_exchange_order_no, "field 'tv_exchange_order_no'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_wallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
        target.tv_wallet_no = Utils.findRequiredViewAsType(source, R.id.tv_wallet_no, "field 'tv_wallet_no'", TextView.class);
        target.rv_voucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rv_voucher'", RecyclerView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading into a local first lets this.target be cleared before the fields are nulled
        // through the local reference.
        CashPrizeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_status = null;
        target.tv_hide_msg = null;
        target.rv_list = null;
        target.tv_exchange_order_no = null;
        target.tv_name = null;
        target.tv_time = null;
        target.ll_wallet = null;
        target.tv_wallet_no = null;
        target.rv_voucher = null;
        target.tv_cancel = null;
        target.tv_customer = null;
    }
}
