/*
 * Wires SearchCouponActivity's views. The constructor stores each found view in the activity's
 * fields and sends clicks on the scan, back and search views to onViewCLick through debounced
 * listeners. unbind clears those fields and listeners again and may run only once.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds SearchCouponActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class SearchCouponActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which throws if it is already null.
     */
    private SearchCouponActivity target;
    /**
     * All three clickable views are kept here because only tv_search also has a field on the
     * activity, and unbind needs each of them to remove its listener.
     */
    private View view_iv_scan;
    private View view_iv_search_back;
    private View view_tv_search;

    /**
     * A missing id, or a view of another class in source, ends with an IllegalStateException
     * naming the field or method. Each click target gets a listener that ignores repeated taps
     * until the main thread re-enables it.
     */
    @UiThread
    public SearchCouponActivity_ViewBinding(final SearchCouponActivity target, View source) {
        this.target = target;
        View view;
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rv_associative_words = Utils.findRequiredViewAsType(source, R.id.rv_associative_words, "field 'rv_associative_words'", RecyclerView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.et_search_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_search_input'", MyEditText.class);
        target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", CarNumInfoView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.tv_no_search = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'tv_no_search'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewCLick'");
        view_iv_scan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onViewCLick'");
        view_iv_search_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewCLick'");
        // tv_search serves as both field and click target, so the view found for the click is cast
        // into the field.
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view_tv_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCLick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target first, then the eight fields and the three listeners; a new binding in the
        // constructor needs its matching line here.
        SearchCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refresh = null;
        target.rv_associative_words = null;
        target.rv_list = null;
        target.et_search_input = null;
        target.car_num = null;
        target.tv_search = null;
        target.ll_empty = null;
        target.tv_no_search = null;
        // Removing the listeners drops their references to the activity before the view_ fields
        // are cleared.
        view_iv_scan.setOnClickListener(null);
        view_iv_scan = null;
        view_iv_search_back.setOnClickListener(null);
        view_iv_search_back = null;
        view_tv_search.setOnClickListener(null);
        view_tv_search = null;
    }
}
