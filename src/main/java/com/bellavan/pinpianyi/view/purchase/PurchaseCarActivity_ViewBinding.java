/*
 * Binds PurchaseCarActivity's single root-layout field to the view with that id and clears it on
 * unbind, which may run only once. The one-argument constructor searches the activity's decor
 * view.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PurchaseCarActivity_ViewBinding implements Unbinder {
    private PurchaseCarActivity target;


    public PurchaseCarActivity_ViewBinding(PurchaseCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseCarActivity_ViewBinding(final PurchaseCarActivity target, View source) {
        this.target = target;

        // This throws an exception naming the field if the layout lacks the id.
        target.activity_purchase_order = Utils.findRequiredViewAsType(source, R.id.activity_purchase_order, "field 'activity_purchase_order'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PurchaseCarActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_purchase_order = null;

    }
}
