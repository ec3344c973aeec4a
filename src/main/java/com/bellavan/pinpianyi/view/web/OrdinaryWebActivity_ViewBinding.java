/*
 * Binds OrdinaryWebActivity's web field to the R.id.web view and clears it again in unbind.
 */
package com.bellavan.pinpianyi.view.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class OrdinaryWebActivity_ViewBinding implements Unbinder {
    private OrdinaryWebActivity target;

    public OrdinaryWebActivity_ViewBinding(OrdinaryWebActivity target) {
        // The one-argument constructor searches the activity's whole window decor view for the
        // bound view.
        this(target, target.getWindow().getDecorView());
    }

    public OrdinaryWebActivity_ViewBinding(OrdinaryWebActivity target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    public void unbind() {
        OrdinaryWebActivity target = this.target;
        // unbind can succeed only once, because target is set to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
    }
}
