/*
 * Connects PlatformReviewActivity's annotated fields to views in its layout and sends five views'
 * clicks to its onViewClick handler. The constructor looks up each required id, casts it to the
 * field's type and, for the tappable views, attaches a debouncing listener that forwards the view.
 * Those views are also kept in private fields so that unbind() can detach their listeners and
 * clear every reference in the activity.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

/**
 * One instance serves one activity, and it can be unbound only once.
 */
public class PlatformReviewActivity_ViewBinding implements Unbinder {
    private PlatformReviewActivity target;

    public PlatformReviewActivity_ViewBinding(PlatformReviewActivity target) {
        // The one-argument form uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PlatformReviewActivity_ViewBinding(PlatformReviewActivity target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing or the view has the wrong type, and the
        // quoted text names the field in that failure.
        target.tv_audit_refused = Utils.findRequiredViewAsType(source, R.id.tv_audit_refused, "field 'tv_audit_refused'", TextView.class);
        target.tv_fail_message = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tv_fail_message'", TextView.class);
        target.tv_register_phone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tv_register_phone'", TextView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", MyEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type' and method 'onViewClick'");
        target.tv_shop_type = Utils.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
        // The view is kept here only so that unbind() can remove the listener it is about to
        // receive.
        shopTypeView = view;
        // Debouncing drops repeated taps that come in quick succession, so a double tap does not
        // open two pickers or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address' and method 'onViewClick'");
        target.tv_shop_address = Utils.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
        shopAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.tv_shop_address_des = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_des, "field 'tv_shop_address_des'", MyEditText.class);
        target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", MyEditText.class);
        target.tv_contacts_phone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'tv_contacts_phone'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_door_pic, "field 'iv_door_pic' and method 'onViewClick'");
        target.iv_door_pic = Utils.castView(view, R.id.iv_door_pic, "field 'iv_door_pic'", ImageView.class);
        doorPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_is_verify, "field 'tv_is_verify' and method 'onViewClick'");
        target.tv_is_verify = Utils.castView(view, R.id.tv_is_verify, "field 'tv_is_verify'", TextView.class);
        isVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The submit button gets a listener but no activity field, so it is looked up only by its
        // id.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlatformReviewActivity target = this.target;
        // A second call finds target already null and throws instead of clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_audit_refused = null;
        target.tv_fail_message = null;
        target.tv_register_phone = null;
        target.tv_shop_name = null;
        target.tv_shop_type = null;
        target.tv_shop_address = null;
        target.tv_shop_address_des = null;
        target.tv_contacts = null;
        target.tv_contacts_phone = null;
        target.iv_door_pic = null;
        target.tv_is_verify = null;

        // Listeners are removed before the saved views are dropped, so that no later tap reaches
        // an activity that has been unbound.
        shopTypeView.setOnClickListener(null);
        shopTypeView = null;
        shopAddressView.setOnClickListener(null);
        shopAddressView = null;
        doorPicView.setOnClickListener(null);
        doorPicView = null;
        isVerifyView.setOnClickListener(null);
        isVerifyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    /**
     * These are set in the constructor and read only by unbind().
     */
    private View shopTypeView;
    private View shopAddressView;
    private View doorPicView;
    private View isVerifyView;
    private View submitView;
}
