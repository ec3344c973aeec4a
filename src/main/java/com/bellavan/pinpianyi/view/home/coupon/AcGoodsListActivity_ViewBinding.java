/*
 * Connects AcGoodsListActivity's annotated fields to views in its layout and routes clicks on the
 * two tab headers to onViewClick. The two header views are also kept in private fields so that
 * unbind can detach their click listeners as well as null the activity's fields. Every lookup is
 * required and fails at once if the id is absent or the view has the wrong class.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class AcGoodsListActivity_ViewBinding implements Unbinder {
    private AcGoodsListActivity target;

    /**
     * The tab header views, stored only so unbind can remove their listeners.
     */
    private View view7f0904d5;
    private View view7f090505;

    public AcGoodsListActivity_ViewBinding(AcGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public AcGoodsListActivity_ViewBinding(final AcGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_join, "field 'll_join' and method 'onViewClick'");
        target.ll_join = Utils.castView(view, R.id.ll_join, "field 'll_join'", LinearLayout.class);
        view7f0904d5 = view;
        // ButterKnife's debouncing listener drops any click that arrives before the main thread
        // has run the re-enable it posts after the previous click. A quick double tap on either
        // header therefore reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tv_join_text = Utils.findRequiredViewAsType(source, R.id.tv_join_text, "field 'tv_join_text'", TextView.class);
        // The underline views need no cast, because their fields are plain View.
        target.v_join_ind = Utils.findRequiredView(source, R.id.v_join_ind, "field 'v_join_ind'");
        view = Utils.findRequiredView(source, R.id.ll_no_join, "field 'll_no_join' and method 'onViewClick'");
        target.ll_no_join = Utils.castView(view, R.id.ll_no_join, "field 'll_no_join'", LinearLayout.class);
        view7f090505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tv_no_join_text = Utils.findRequiredViewAsType(source, R.id.tv_no_join_text, "field 'tv_no_join_text'", TextView.class);
        target.v_no_join_ind = Utils.findRequiredView(source, R.id.v_no_join_ind, "field 'v_no_join_ind'");
        target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        AcGoodsListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_join = null;
        target.tv_join_text = null;
        target.v_join_ind = null;
        target.ll_no_join = null;
        target.tv_no_join_text = null;
        target.v_no_join_ind = null;
        target.page = null;

        // Clearing the listeners removes the views' references to the anonymous classes, which
        // hold the activity, before the view references are dropped.
        view7f0904d5.setOnClickListener(null);
        view7f0904d5 = null;
        view7f090505.setOnClickListener(null);
        view7f090505 = null;
    }
}
