/*
 * Binds RankListActivity's views and back-click handlers from its layout and later releases them.
 * The constructor looks up each required view by id, stores it in the matching activity field, and
 * wires both back icons to onViewClick. unbind clears those same fields and listeners, and can run
 * only once per binding.
 */
package com.bellavan.pinpianyi.view.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;

public class RankListActivity_ViewBinding implements Unbinder {
    private RankListActivity target;

    private View ivBackInfoView;
    private View ivBackInfo2View;

    @UiThread
    public RankListActivity_ViewBinding(RankListActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankListActivity_ViewBinding(final RankListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.car_num1 = Utils.findRequiredViewAsType(source, R.id.car_num1, "field 'car_num1'", CarNumInfoView.class);
        target.car_num2 = Utils.findRequiredViewAsType(source, R.id.car_num2, "field 'car_num2'", CarNumInfoView.class);
        target.tv_title_info1 = Utils.findRequiredViewAsType(source, R.id.tv_title_info1, "field 'tv_title_info1'", TextView.class);
        target.tv_title_info2 = Utils.findRequiredViewAsType(source, R.id.tv_title_info2, "field 'tv_title_info2'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_txt_type = Utils.findRequiredViewAsType(source, R.id.tv_txt_type, "field 'tv_txt_type'", TextView.class);

        View view;
        // The views are kept so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back_info, "method 'onViewClick'");
        ivBackInfoView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_info2, "method 'onViewClick'");
        ivBackInfo2View = view;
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
        RankListActivity target = this.target;
        // Clearing target here makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbar = null;
        target.toolbar = null;
        target.car_num1 = null;
        target.car_num2 = null;
        target.tv_title_info1 = null;
        target.tv_title_info2 = null;
        target.rv_list = null;
        target.tv_txt_type = null;

        // Removing the listeners means the views no longer hold the anonymous classes that
        // reference the activity.
        ivBackInfoView.setOnClickListener(null);
        ivBackInfoView = null;
        ivBackInfo2View.setOnClickListener(null);
        ivBackInfo2View = null;
    }
}
