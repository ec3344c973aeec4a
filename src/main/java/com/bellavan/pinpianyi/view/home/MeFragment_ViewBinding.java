/*
 * Wires MeFragment's views for as long as its view exists. The constructor looks up each view in
 * source and stores it in the matching fragment field. It also gives the clickable views a
 * debounced listener that forwards to the single onViewClick. unbind undoes all of it in one pass:
 * the fragment's fields go back to null and every listener is removed. A view that is both a field
 * and a click target is looked up once and then cast, so both bindings refer to the same object.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MeFragment's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that to refuse a second call.
     */
    private MeFragment target;
    /**
     * Each view_ field keeps a clickable view so that unbind can detach its listener, including
     * views such as this one that have no field on the fragment.
     */
    private View view_fl_user_head;
    private View view_ll_member;
    private View view_iv_setting;
    private View view_ll_wallet;
    private View view_ll_red_packet;
    private View view_rv_message;
    private View view_ll_my_rebate;
    private View view_ll_my_gift;
    private View view_iv_call;
    private View view_tv_bd_info;
    private View view_ll_all_order;
    private View view_ll_sign;

    /**
     * Runs on the main thread with source being the fragment's inflated view. Any id missing from
     * it, or a view of the wrong class, stops the binding with an IllegalStateException that
     * quotes the field or method description string.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType both finds the view by id and checks that it is a
        // SmartRefreshLayout before the assignment; the quoted text is used only in the failure
        // message.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", ImageView.class);
        target.tv_member_level = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tv_member_level'", TextView.class);
        target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
        target.tv_member_open = Utils.findRequiredViewAsType(source, R.id.tv_member_open, "field 'tv_member_open'", TextView.class);
        target.tv_sign_txt = Utils.findRequiredViewAsType(source, R.id.tv_sign_txt, "field 'tv_sign_txt'", TextView.class);
        target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
        target.tv_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tv_red_packet'", TextView.class);
        target.tv_my_rebate = Utils.findRequiredViewAsType(source, R.id.tv_my_rebate, "field 'tv_my_rebate'", TextView.class);
        target.tv_my_gift = Utils.findRequiredViewAsType(source, R.id.tv_my_gift, "field 'tv_my_gift'", TextView.class);
        target.tv_msg_number = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tv_msg_number'", TextView.class);
        target.rv_after_seal = Utils.findRequiredViewAsType(source, R.id.rv_after_seal, "field 'rv_after_seal'", RecyclerView.class);
        target.rv_order_info = Utils.findRequiredViewAsType(source, R.id.rv_order_info, "field 'rv_order_info'", RecyclerView.class);
        target.rv_tools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rv_tools'", RecyclerView.class);
        // Looked up without a type check, so v_spell stays a plain View.
        target.v_spell = Utils.findRequiredView(source, R.id.v_spell, "field 'v_spell'");
        target.tv_sign_shop = Utils.findRequiredViewAsType(source, R.id.tv_sign_shop, "field 'tv_sign_shop'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.exposure = Utils.findRequiredViewAsType(source, R.id.exposure, "field 'exposure'", ExposureLayout.class);
        target.ll_tools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'll_tools'", LinearLayout.class);
        target.rvRebate = Utils.findRequiredViewAsType(source, R.id.rv_rebate, "field 'rvRebate'", RecyclerView.class);
        // fl_user_head is a click target only; the fragment has no field for it, so the view is
        // kept in view_fl_user_head alone.
        view = Utils.findRequiredView(source, R.id.fl_user_head, "method 'onViewClick'");
        view_fl_user_head = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click route calls the same onViewClick with the clicked view, so that
                // method is where the targets are told apart by id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "method 'onViewClick'");
        // ll_member is both a field and a click target: the view found for the click is cast into
        // the field rather than looked up twice.
        target.ll_member = Utils.castView(view, R.id.ll_member, "field 'll_member'", LinearLayout.class);
        view_ll_member = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
        view_iv_setting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClick'");
        view_ll_wallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_red_packet, "method 'onViewClick'");
        view_ll_red_packet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rv_message is bound as a click target only, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.rv_message, "method 'onViewClick'");
        view_rv_message = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_rebate, "method 'onViewClick'");
        view_ll_my_rebate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_gift, "method 'onViewClick'");
        view_ll_my_gift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClick'");
        view_iv_call = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bd_info, "method 'onViewClick'");
        // Same pattern as ll_member: tv_bd_info gets its field from the view already found for the
        // click.
        target.tv_bd_info = Utils.castView(view, R.id.tv_bd_info, "field 'tv_bd_info'", TextView.class);
        view_tv_bd_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClick'");
        view_ll_all_order = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClick'");
        // ll_sign, the last click target, likewise shares its lookup with its field.
        target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
        view_ll_sign = view;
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
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field the constructor sets is nulled here, so the fragment holds no views after
        // its view is gone; a new @BindView field needs a line in both places.
        target.refresh = null;
        target.tv_name = null;
        target.iv_head_img = null;
        target.tv_member_level = null;
        target.tv_vip_level = null;
        target.tv_member_open = null;
        target.tv_sign_txt = null;
        target.tv_wallet = null;
        target.tv_red_packet = null;
        target.tv_my_rebate = null;
        target.tv_my_gift = null;
        target.tv_msg_number = null;
        target.rv_after_seal = null;
        target.rv_order_info = null;
        target.rv_tools = null;
        target.ll_member = null;
        target.tv_bd_info = null;
        target.v_spell = null;
        target.tv_sign_shop = null;
        target.ll_sign = null;
        target.scroll = null;
        target.ll_root = null;
        target.exposure = null;
        target.ll_tools = null;
        target.rvRebate = null;
        // The anonymous listeners hold the fragment, so removing them lets the views stop
        // referencing it; the view_ fields are then dropped too.
        view_fl_user_head.setOnClickListener(null);
        view_fl_user_head = null;
        view_ll_member.setOnClickListener(null);
        view_ll_member = null;
        view_iv_setting.setOnClickListener(null);
        view_iv_setting = null;
        view_ll_wallet.setOnClickListener(null);
        view_ll_wallet = null;
        view_ll_red_packet.setOnClickListener(null);
        view_ll_red_packet = null;
        view_rv_message.setOnClickListener(null);
        view_rv_message = null;
        view_ll_my_rebate.setOnClickListener(null);
        view_ll_my_rebate = null;
        view_ll_my_gift.setOnClickListener(null);
        view_ll_my_gift = null;
        view_iv_call.setOnClickListener(null);
        view_iv_call = null;
        view_tv_bd_info.setOnClickListener(null);
        view_tv_bd_info = null;
        view_ll_all_order.setOnClickListener(null);
        view_ll_all_order = null;
        view_ll_sign.setOnClickListener(null);
        view_ll_sign = null;
    }
}
