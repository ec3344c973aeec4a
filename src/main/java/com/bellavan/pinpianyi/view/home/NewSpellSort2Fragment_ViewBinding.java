/*
 * Connects a NewSpellSort2Fragment to the views inside a given root view. The constructor looks up
 * each required view by id, casts it to the field's type and stores it in the fragment. For
 * thirteen of those views it also attaches a debounced click listener that forwards to the
 * fragment's onViewClick. Those thirteen views are kept in this object's own fields so that unbind
 * can later detach their listeners. unbind is the only teardown step: it nulls every fragment
 * field set here, removes the listeners, and works only once per instance.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.LineIndicatorView;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.SwitchView;
import com.bellavan.pinpianyi.widget.icontools.IconIndicatorView;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can release all bindings through one call without knowing which
 * views were bound.
 */
public class NewSpellSort2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null value to detect a second call,
     * so nothing else should clear this field.
     */
    private NewSpellSort2Fragment target;

    /**
     * Each of these holds a view that received a click listener in the constructor. Each is
     * referenced again only in unbind, to remove that listener. A new clickable binding needs a
     * matching field here and a matching clear in unbind, or its listener would stay attached.
     */
    private View view7f0903b8;
    private View view7f090dd4;
    private View view7f0909e1;
    private View view7f0902e6;
    private View view7f0902c8;
    private View view7f090531;
    private View view7f090764;
    private View view7f090397;
    private View view7f090a9f;
    private View view7f090c1d;
    private View view7f090585;
    private View view7f090535;
    private View view7f0904c8;

    /**
     * Binding is all-or-nothing per view. If any id is absent from source, or a view is not of the
     * requested class, the library lookup throws, and the fragment is left partly bound with no
     * Unbinder returned. source must therefore be the inflated layout that contains every id used
     * below.
     */
    public NewSpellSort2Fragment_ViewBinding(final NewSpellSort2Fragment target, View source) {
        this.target = target;

        // Reused scratch variable for the clickable views, which must be found as plain Views
        // first so the same reference can be cast into the fragment field and also stored here.
        View view;
        // The description string goes only into the exception message if the lookup fails. It
        // names both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.iv_sp_back, "field 'iv_sp_back' and method 'onViewClick'");
        // castView checks the found view against ImageView and throws with the field name if the
        // layout holds a different widget type under this id.
        target.iv_sp_back = Utils.castView(view, R.id.iv_sp_back, "field 'iv_sp_back'", ImageView.class);
        // Kept so unbind can call setOnClickListener(null) on exactly this view, even after the
        // fragment's own field has been cleared.
        view7f0903b8 = view;
        // The debouncing listener suppresses rapid repeat clicks before doClick runs. onViewClick
        // therefore sees at most one of several near-simultaneous taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view shares this one handler. onViewClick must tell them apart
                // by the clicked view, typically its id, so a new clickable id needs a branch
                // there as well.
                target.onViewClick(clickedView);
            }
        });
        // Views bound with findRequiredViewAsType only fill a fragment field. They get no
        // listener, so they have no counterpart among this class's own fields.
        target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
        target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
        // Same find, cast, remember and listen sequence as for the back image. The only
        // differences are the id and the target type, TextView.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClick'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        view7f090dd4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onViewClick'");
        target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        view7f0909e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.line_indicator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'line_indicator'", LineIndicatorView.class);
        target.iv_price_asc = Utils.findRequiredViewAsType(source, R.id.iv_price_asc, "field 'iv_price_asc'", ImageView.class);
        target.iv_price_desc = Utils.findRequiredViewAsType(source, R.id.iv_price_desc, "field 'iv_price_desc'", ImageView.class);
        target.iv_hot_desc = Utils.findRequiredViewAsType(source, R.id.iv_hot_desc, "field 'iv_hot_desc'", ImageView.class);
        // The field name differs from the id, tk_refresh. The quoted description uses the field
        // name, so error messages point at the Java field rather than the layout id.
        target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", SmartRefreshLayout.class);
        target.rv_goods_type = Utils.findRequiredViewAsType(source, R.id.rv_goods_type, "field 'rv_goods_type'", RecyclerView.class);
        // The requested class is the project's PreloadingRecyclerView, so the layout element under
        // this id must be that class or a subclass for the cast to succeed.
        target.rv_search_goods_info = Utils.findRequiredViewAsType(source, R.id.rv_search_goods_info, "field 'rv_search_goods_info'", PreloadingRecyclerView.class);
        target.fl_type_info = Utils.findRequiredViewAsType(source, R.id.fl_type_info, "field 'fl_type_info'", FrameLayout.class);
        target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_type, "field 'iv_close_type' and method 'onViewClick'");
        target.iv_close_type = Utils.castView(view, R.id.iv_close_type, "field 'iv_close_type'", ImageView.class);
        view7f0902e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.fl_brand_info = Utils.findRequiredViewAsType(source, R.id.fl_brand_info, "field 'fl_brand_info'", FrameLayout.class);
        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_brand_type, "field 'iv_brand_type' and method 'onViewClick'");
        target.iv_brand_type = Utils.castView(view, R.id.iv_brand_type, "field 'iv_brand_type'", ImageView.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // A whole LinearLayout is made clickable here, so taps anywhere inside it that child views
        // do not consume also reach onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_pop_view, "field 'll_pop_view' and method 'onViewClick'");
        target.ll_pop_view = Utils.castView(view, R.id.ll_pop_view, "field 'll_pop_view'", LinearLayout.class);
        view7f090531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.rv_pop_content = Utils.findRequiredViewAsType(source, R.id.rv_pop_content, "field 'rv_pop_content'", RecyclerView.class);
        target.icon_indicator = Utils.findRequiredViewAsType(source, R.id.icon_indicator, "field 'icon_indicator'", IconIndicatorView.class);
        target.rv_brand_info = Utils.findRequiredViewAsType(source, R.id.rv_brand_info, "field 'rv_brand_info'", RecyclerView.class);
        target.icon_brand_indicator = Utils.findRequiredViewAsType(source, R.id.icon_brand_indicator, "field 'icon_brand_indicator'", IconIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.rl_bottom_cart, "field 'rl_bottom_cart' and method 'onViewClick'");
        target.rl_bottom_cart = Utils.castView(view, R.id.rl_bottom_cart, "field 'rl_bottom_cart'", RelativeLayout.class);
        view7f090764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Another case where the field name differs from the layout id.
        target.ivOpenRegion = Utils.findRequiredViewAsType(source, R.id.iv_open_region, "field 'ivOpenRegion'", ImageView.class);
        target.ll_bottom_info = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'll_bottom_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClick'");
        target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        view7f090397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
        target.tv_buy_good_info = Utils.findRequiredViewAsType(source, R.id.tv_buy_good_info, "field 'tv_buy_good_info'", TextView.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        // This discount text is clickable as well as displayed. Its text is set elsewhere through
        // the fragment field, while its clicks still arrive through onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_discount_info, "field 'tv_discount_info' and method 'onViewClick'");
        target.tv_discount_info = Utils.castView(view, R.id.tv_discount_info, "field 'tv_discount_info'", TextView.class);
        view7f090a9f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClick'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        view7f090c1d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The remaining lookups down to appbar are plain field bindings. They rely only on unbind
        // to clear them.
        target.sv_shop_scope = Utils.findRequiredViewAsType(source, R.id.sv_shop_scope, "field 'sv_shop_scope'", SwitchView.class);
        target.exposure = Utils.findRequiredViewAsType(source, R.id.exposure, "field 'exposure'", ExposureLayout.class);
        target.ll_pop_view_in = Utils.findRequiredViewAsType(source, R.id.ll_pop_view_in, "field 'll_pop_view_in'", LinearLayout.class);
        target.rv_pop_content_in = Utils.findRequiredViewAsType(source, R.id.rv_pop_content_in, "field 'rv_pop_content_in'", RecyclerView.class);
        target.icon_indicator_in = Utils.findRequiredViewAsType(source, R.id.icon_indicator_in, "field 'icon_indicator_in'", IconIndicatorView.class);
        target.rv_brand_info_in = Utils.findRequiredViewAsType(source, R.id.rv_brand_info_in, "field 'rv_brand_info_in'", RecyclerView.class);
        target.icon_brand_indicator_in = Utils.findRequiredViewAsType(source, R.id.icon_brand_indicator_in, "field 'icon_brand_indicator_in'", IconIndicatorView.class);
        target.ll_pop_content_in = Utils.findRequiredViewAsType(source, R.id.ll_pop_content_in, "field 'll_pop_content_in'", LinearLayout.class);
        target.ll_brand_info_in = Utils.findRequiredViewAsType(source, R.id.ll_brand_info_in, "field 'll_brand_info_in'", LinearLayout.class);
        target.ll_refresh_data = Utils.findRequiredViewAsType(source, R.id.ll_refresh_data, "field 'll_refresh_data'", LinearLayout.class);
        target.ll_refresh_loading = Utils.findRequiredViewAsType(source, R.id.ll_refresh_loading, "field 'll_refresh_loading'", LinearLayout.class);
        target.iv_loading_view = Utils.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'iv_loading_view'", ImageView.class);
        target.tv_search_title = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tv_search_title'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // This view and the next two are bound only for their click. The fragment has no field for
        // them, so the description mentions just the method, and the reference stored here is the
        // only one kept.
        view = Utils.findRequiredView(source, R.id.ll_search_head, "method 'onViewClick'");
        view7f090585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Clicks on this container reach onViewClick with this container as the argument, not with
        // any child image inside it.
        view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClick'");
        view7f090535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClick'");
        view7f0904c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    /**
     * Must run before the fragment's view hierarchy is dropped. The anonymous listeners capture
     * target, so any view still holding one would keep the fragment reachable.
     */
    @Override
    public void unbind() {
        NewSpellSort2Fragment target = this.target;
        // A second call finds target already null and fails fast instead of calling
        // setOnClickListener on fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a repeated unbind is
        // still rejected.
        this.target = null;

        // Nulling the fragment's fields stops it from holding the old views. Code in the fragment
        // that touches these fields after unbind will get null.
        target.iv_sp_back = null;
        target.ll_root_view = null;
        target.ll_condition = null;
        target.tv_type = null;
        target.tv_brand = null;
        target.tv_price = null;
        target.tv_hot = null;
        target.line_indicator = null;
        target.iv_price_asc = null;
        target.iv_price_desc = null;
        target.iv_hot_desc = null;
        target.tkRefresh = null;
        target.rv_goods_type = null;
        target.rv_search_goods_info = null;
        target.fl_type_info = null;
        target.tv_type_name = null;
        target.iv_close_type = null;
        target.fl_brand_info = null;
        target.tv_brand_name = null;
        target.iv_brand_type = null;
        target.ll_pop_view = null;
        target.rv_pop_content = null;
        target.icon_indicator = null;
        target.rv_brand_info = null;
        target.icon_brand_indicator = null;
        target.rl_bottom_cart = null;
        target.ivOpenRegion = null;
        target.ll_bottom_info = null;
        target.iv_scan = null;
        target.tv_goods_num = null;
        target.tv_buy_good_info = null;
        target.tv_pay_money = null;
        target.tv_discount_info = null;
        target.tv_pay = null;
        target.sv_shop_scope = null;
        target.exposure = null;
        target.ll_pop_view_in = null;
        target.rv_pop_content_in = null;
        target.icon_indicator_in = null;
        target.rv_brand_info_in = null;
        target.icon_brand_indicator_in = null;
        target.ll_pop_content_in = null;
        target.ll_brand_info_in = null;
        target.ll_refresh_data = null;
        target.ll_refresh_loading = null;
        target.iv_loading_view = null;
        target.tv_search_title = null;
        target.appbar = null;

        // Each listener is detached before its reference is dropped. Calling
        // setOnClickListener(null) on the view breaks the path from the view back to the fragment
        // through the captured target.
        view7f0903b8.setOnClickListener(null);
        view7f0903b8 = null;
        view7f090dd4.setOnClickListener(null);
        view7f090dd4 = null;
        view7f0909e1.setOnClickListener(null);
        view7f0909e1 = null;
        view7f0902e6.setOnClickListener(null);
        view7f0902e6 = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f090531.setOnClickListener(null);
        view7f090531 = null;
        view7f090764.setOnClickListener(null);
        view7f090764 = null;
        view7f090397.setOnClickListener(null);
        view7f090397 = null;
        view7f090a9f.setOnClickListener(null);
        view7f090a9f = null;
        view7f090c1d.setOnClickListener(null);
        view7f090c1d = null;
        view7f090585.setOnClickListener(null);
        view7f090585 = null;
        view7f090535.setOnClickListener(null);
        view7f090535 = null;
        view7f0904c8.setOnClickListener(null);
        // After this line the instance holds no references, and it has no way to be reused.
        // Binding again requires a new instance built from the new root view.
        view7f0904c8 = null;
    }
}
