/*
 * Connects the views of NewFillShopDataActivity's layout to its fields and its taps to
 * onViewClick, then undoes both on unbind. The constructor runs once, after the layout holding
 * these ids exists: each lookup in source fails at once if an id is missing or has the wrong type,
 * naming the field or method in the message. Five views forward clicks to the same onViewClick,
 * which tells them apart by the view it receives. Those views are also kept here so unbind can
 * detach them. unbind may run only once, and the target's fields are null afterwards.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

/**
 * Binds NewFillShopDataActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class NewFillShopDataActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private NewFillShopDataActivity target;
    /**
     * Each view_ field keeps a clicked view only so unbind can remove its listener; tv_next has no
     * field in the activity and is reached only through view_tv_next.
     */
    private View view_iv_door_pic;
    private View view_iv_icon_door;
    private View view_tv_sel_shop_type;
    private View view_tv_sel_address;
    private View view_tv_next;

    @UiThread
    public NewFillShopDataActivity_ViewBinding(final NewFillShopDataActivity target, View source) {
        this.target = target;
        View view;
        target.et_shop_address = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'et_shop_address'", MyEditText.class);
        target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", MyEditText.class);
        target.fl_add_pic = Utils.findRequiredViewAsType(source, R.id.fl_add_pic, "field 'fl_add_pic'", FrameLayout.class);
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", MyEditText.class);
        target.et_boos_phone = Utils.findRequiredViewAsType(source, R.id.et_boos_phone, "field 'et_boos_phone'", MyEditText.class);
        target.et_inconsistency_reason = Utils.findRequiredViewAsType(source, R.id.et_inconsistency_reason, "field 'et_inconsistency_reason'", MyEditText.class);
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", MyEditText.class);
        target.ll_inconsistency_reason = Utils.findRequiredViewAsType(source, R.id.ll_inconsistency_reason, "field 'll_inconsistency_reason'", LinearLayout.class);
        // A view that is both a field and a click source is looked up once as a plain view and
        // then cast, so the same object gets the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_door_pic, "method 'onViewClick'");
        target.iv_door_pic = Utils.castView(view, R.id.iv_door_pic, "field 'iv_door_pic'", ImageView.class);
        view_iv_door_pic = view;
        // The debouncing listener collapses taps that arrive in quick succession into a single
        // onViewClick call, so one tap cannot start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_icon_door, "method 'onViewClick'");
        target.iv_icon_door = Utils.castView(view, R.id.iv_icon_door, "field 'iv_icon_door'", ImageView.class);
        view_iv_icon_door = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel_shop_type, "method 'onViewClick'");
        target.tv_sel_shop_type = Utils.castView(view, R.id.tv_sel_shop_type, "field 'tv_sel_shop_type'", TextView.class);
        view_tv_sel_shop_type = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel_address, "method 'onViewClick'");
        target.tv_sel_address = Utils.castView(view, R.id.tv_sel_address, "field 'tv_sel_address'", TextView.class);
        view_tv_sel_address = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_next is only wired to the click handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
        view_tv_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFillShopDataActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_sel_shop_type = null;
        target.tv_sel_address = null;
        target.iv_icon_door = null;
        target.iv_door_pic = null;
        target.et_shop_address = null;
        target.et_shop_name = null;
        target.fl_add_pic = null;
        target.et_real_name = null;
        target.et_boos_phone = null;
        target.et_inconsistency_reason = null;
        target.et_invite_code = null;
        target.ll_inconsistency_reason = null;
        // Removing each listener drops the anonymous listener's hold on the activity through the
        // captured target.
        view_iv_door_pic.setOnClickListener(null);
        view_iv_door_pic = null;
        view_iv_icon_door.setOnClickListener(null);
        view_iv_icon_door = null;
        view_tv_sel_shop_type.setOnClickListener(null);
        view_tv_sel_shop_type = null;
        view_tv_sel_address.setOnClickListener(null);
        view_tv_sel_address = null;
        view_tv_next.setOnClickListener(null);
        view_tv_next = null;
    }
}
