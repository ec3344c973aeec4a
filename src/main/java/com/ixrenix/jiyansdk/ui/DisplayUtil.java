/*
 * Converts dp values to pixels and writes them into a view's layout parameters, translation or
 * RelativeLayout rules, so configuration given in dp can be applied to inflated views. Each setter
 * reads the current LayoutParams, changes one value and sets them back, which makes the view
 * request a new layout; when the params are missing or of the wrong kind the call does nothing.
 */
package com.ixrenix.jiyansdk.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes and positions of the login screen's views, given in dp.
 */
public class DisplayUtil {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 10 dp is 27.5
     * + 0.5, cast to 28 px. For negatives the cast truncates toward zero, so -10 dp gives -27 px.
     */
    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inverse of dp with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, cast to 10 dp.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Full display height in pixels, as the display metrics report it.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Null both when the params are of a type without margins and when the view has no params yet,
     * since instanceof is false for null; the margin setters then leave the view alone.
     */
    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    public static void setMarginTop(Context context, View view, int dp) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null) {
            lp.topMargin = dp(context, dp);
            // Setting the params again is what makes the view re-measure with the new margin.
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginBottom(Context context, View view, int dp) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null) {
            lp.bottomMargin = dp(context, dp);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginLeft(Context context, View view, int dp) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null) {
            lp.leftMargin = dp(context, dp);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginRight(Context context, View view, int dp) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null) {
            lp.rightMargin = dp(context, dp);
            view.setLayoutParams(lp);
        }
    }

    public static void setViewWidth(Context context, View view, int dp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = dp(context, dp);
            view.setLayoutParams(lp);
        }
    }

    public static void setViewHeight(Context context, View view, int dp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = dp(context, dp);
            view.setLayoutParams(lp);
        }
    }

    public static void setViewWidthHeight(Context context, View view, int widthDp, int heightDp) {
        setViewWidth(context, view, widthDp);
        setViewHeight(context, view, heightDp);
    }

    /** Moves a view by dp along x (axis 1) or y (any other axis). */
    public static void setViewOffset(Context context, View view, int dp, int axis) {
        // Translation moves where the view is drawn without changing its layout position, so
        // neighbouring views do not shift; 12 dp at density 2 moves it 24 px.
        if (axis == 1) {
            view.setTranslationX(dp(context, dp));
        } else {
            view.setTranslationY(dp(context, dp));
        }
    }

    public static void setAlignParentLeft(View view) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // ALIGN_PARENT_RIGHT is removed first so the two opposite rules do not both apply to
            // the view.
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            view.setLayoutParams(lp);
        }
    }

    public static void removeLayoutRule(View view, int rule) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.removeRule(rule);
            view.setLayoutParams(lp);
        }
    }

    public static void setViewGravity(View view, int gravity) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = gravity;
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
        } else {
            // Other params types have no gravity field, so nothing is written back.
            return;
        }
        view.setLayoutParams(lp);
    }
}
