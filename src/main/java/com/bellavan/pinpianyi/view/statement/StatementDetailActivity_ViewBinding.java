/*
 * Fills StatementDetailActivity's nine annotated view fields by id when constructed, and nulls
 * them on unbind. Each lookup is required, so a layout that lacks one of these ids or holds a view
 * of a different type makes construction fail. The error text names the field, so the failing
 * lookup can be traced. After unbind this binder drops its target, and any further unbind call
 * throws an IllegalStateException instead of silently doing nothing.
 */
package com.bellavan.pinpianyi.view.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StatementDetailActivity_ViewBinding implements Unbinder {
    private StatementDetailActivity target;

    @UiThread
    public StatementDetailActivity_ViewBinding(StatementDetailActivity target) {
        // Looks up views from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatementDetailActivity_ViewBinding(StatementDetailActivity target, View source) {
        this.target = target;

        // Each assignment checks both that the id exists and the view type before storing it on
        // the activity.
        target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.ll_bottom_ok = Utils.findRequiredViewAsType(source, R.id.ll_bottom_ok, "field 'll_bottom_ok'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatementDetailActivity target = this.target;
        // Guards against unbinding twice: target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the guard above trips on any later
        // call.
        this.target = null;

        target.ll_status = null;
        target.tv_point = null;
        target.tv_status = null;
        target.tv_order_price = null;
        target.tv_order_num = null;
        target.rv_list = null;
        target.tv_confirm = null;
        target.ll_bottom_ok = null;
        target.refresh = null;
    }
}
