/*
 * Wires the two @BindView fields of SmoothlyBuyGoodsActivity to views found by id and clears them
 * again on unbind, using ButterKnife's Unbinder contract.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class SmoothlyBuyGoodsActivity_ViewBinding implements Unbinder {
    private SmoothlyBuyGoodsActivity target;

    @UiThread
    public SmoothlyBuyGoodsActivity_ViewBinding(SmoothlyBuyGoodsActivity target) {
        // With no source view given, the lookup runs in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmoothlyBuyGoodsActivity_ViewBinding(SmoothlyBuyGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // names the field in its message.
        target.rv_smoothly_buy_goods = Utils.findRequiredViewAsType(source, R.id.rv_smoothly_buy_goods, "field 'rv_smoothly_buy_goods'", RecyclerView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmoothlyBuyGoodsActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_smoothly_buy_goods = null;
        target.tv_commit = null;
    }
}
