/*
 * Scrolling-content behavior for a CoordinatorLayout. On each app bar change it sets the child's
 * bottom padding to the app bar's total scroll range plus its current top. As the bar collapses
 * and its top goes negative, the padding shrinks toward 0.
 */
package com.bellavan.pinpianyi.widget.bv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 修改止点问题
 */
public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Cached from the first dependency seen and reused for every later padding calculation.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean changed = super.onDependentViewChanged(parent, child, dependency);
        int requiredBottomPadding = calculateBottomPadding(appBarLayout);
        // Padding is only reset when it differs, which avoids a layout request on every scroll
        // step. Reporting true tells the parent the child changed.
        if (requiredBottomPadding != child.getPaddingBottom()) {
            changed = true;

            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(),requiredBottomPadding);
            child.requestLayout();
        }
        return changed;
    }

    /**
     * For example, a scroll range of 300 with the bar scrolled to top -100 gives 300 + (-100) =
     * 200 pixels of bottom padding.
     */
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        return scrollRange + appBarLayout.getTop();
    }
}
