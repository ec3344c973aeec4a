/*
 * Binds MainActivity's bottom tab area, content panel and several status and action views into its
 * fields, from the window's decor view or a given root. Six text views get debounced click
 * listeners that all call the same onViewClicked, which tells them apart by the view it receives.
 * The clickable views are kept here as well, so unbind can detach their listeners after clearing
 * every bound field. unbind may run only once.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View urgeBdView;
    private View callBdView;
    private View customerView;
    private View retryView;
    private View opShopView;
    private View closeBagView;

    /**
     * Uses the whole window's decor view as the search root, so the activity's content must
     * already be set.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up, cast into the activity's field
        // and stored for unbind.
        View view;
        // Each lookup throws if the id is missing or has another type. The quoted text names the
        // field in that error.
        target.llBottomTabLayout = Utils.findRequiredView(source, R.id.line_view, "field 'llBottomTabLayout'");
        target.flContentPanel = Utils.findRequiredViewAsType(source, R.id.fl_content_Panel, "field 'flContentPanel'", FrameLayout.class);
        target.tabHomeGoodsNum = Utils.findRequiredViewAsType(source, R.id.tab_home_goods_num, "field 'tabHomeGoodsNum'", TextView.class);
        target.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
        target.ll_have_bag = Utils.findRequiredViewAsType(source, R.id.ll_have_bag, "field 'll_have_bag'", LinearLayout.class);
        target.tv_bag_text = Utils.findRequiredViewAsType(source, R.id.tv_bag_text, "field 'tv_bag_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close_bag, "field 'tv_close_bag' and method 'onViewClicked'");
        target.tv_close_bag = Utils.castView(view, R.id.tv_close_bag, "field 'tv_close_bag'", TextView.class);
        closeBagView = view;
        // DebouncingOnClickListener drops further clicks until the first has been handled. It
        // passes the clicked view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_examine = Utils.findRequiredViewAsType(source, R.id.ll_examine, "field 'll_examine'", LinearLayout.class);
        target.tv_examine_text = Utils.findRequiredViewAsType(source, R.id.tv_examine_text, "field 'tv_examine_text'", TextView.class);
        target.tv_examine_hide = Utils.findRequiredViewAsType(source, R.id.tv_examine_hide, "field 'tv_examine_hide'", TextView.class);
        // The same find, cast, store and listen steps repeat for tv_urge_bd, tv_call_bd,
        // tv_customer, tv_retry and op_shop.
        view = Utils.findRequiredView(source, R.id.tv_urge_bd, "field 'tv_urge_bd' and method 'onViewClicked'");
        target.tv_urge_bd = Utils.castView(view, R.id.tv_urge_bd, "field 'tv_urge_bd'", TextView.class);
        urgeBdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_bd, "field 'tv_call_bd' and method 'onViewClicked'");
        target.tv_call_bd = Utils.castView(view, R.id.tv_call_bd, "field 'tv_call_bd'", TextView.class);
        callBdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tv_customer' and method 'onViewClicked'");
        target.tv_customer = Utils.castView(view, R.id.tv_customer, "field 'tv_customer'", TextView.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tv_retry' and method 'onViewClicked'");
        target.tv_retry = Utils.castView(view, R.id.tv_retry, "field 'tv_retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.op_shop, "field 'op_shop' and method 'onViewClicked'");
        target.op_shop = Utils.castView(view, R.id.op_shop, "field 'op_shop'", TextView.class);
        opShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws, because the target reference is nulled just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's view references. The listeners are removed
        // afterwards through the separately held views.
        target.llBottomTabLayout = null;
        target.flContentPanel = null;
        target.tabHomeGoodsNum = null;
        target.vDot = null;
        target.ll_have_bag = null;
        target.tv_bag_text = null;
        target.tv_close_bag = null;
        target.ll_examine = null;
        target.tv_examine_text = null;
        target.tv_examine_hide = null;
        target.tv_urge_bd = null;
        target.tv_call_bd = null;
        target.tv_customer = null;
        target.tv_retry = null;
        target.op_shop = null;

        // Detaching the listeners ends the references from each view back to the activity, which
        // the inner listeners hold.
        closeBagView.setOnClickListener(null);
        closeBagView = null;
        urgeBdView.setOnClickListener(null);
        urgeBdView = null;
        callBdView.setOnClickListener(null);
        callBdView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        opShopView.setOnClickListener(null);
        opShopView = null;
    }
}
