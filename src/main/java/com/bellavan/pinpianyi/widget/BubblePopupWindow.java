/*
 * Holds a rounded white FrameLayout as its content, and setBubbleView swaps the single child
 * inside it. show measures the bubble at its natural size, finds the anchor's screen position and
 * puts the bubble against the chosen side, sliding it along that side so the anchor's centre lands
 * at bubbleOffset of the bubble's width or height.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup bubble beside an anchor view (menus under the title bar's "more" icon).
 */
public class BubblePopupWindow extends PopupWindow {
    private final Context context;
    private final FrameLayout bubbleLayout;

    public BubblePopupWindow(Context context) {
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Unclipped, so the popup keeps the computed position even where it reaches past the
        // screen edge.
        setClippingEnabled(false);
        // Transparent, so only the rounded bubble background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        bubbleLayout = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(4));
        bubbleLayout.setBackground(bg);
        setContentView(bubbleLayout);
    }

    public void setBubbleView(View view) {
        bubbleLayout.removeAllViews();
        bubbleLayout.addView(view);
    }

    /**
     * Shows the bubble on the given side of the anchor (Gravity.BOTTOM, TOP, LEFT, RIGHT); bubbleOffset
     * (0..1) is where along the bubble the anchor's centre falls.
     */
    public void show(View parent, int gravity, float bubbleOffset) {
        // A show while already showing does nothing, and the new position is not applied.
        if (isShowing()) {
            return;
        }
        // The bare UNSPECIFIED constant is a valid spec of size 0, so the content is measured
        // without limits.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubbleLayout.getMeasuredWidth();
        int h = bubbleLayout.getMeasuredHeight();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int centerX = location[0] + parent.getWidth() / 2;
        int centerY = location[1] + parent.getHeight() / 2;
        int x;
        int y;
        switch (gravity) {
            case Gravity.TOP:
                x = (int) (centerX - w * bubbleOffset);
                y = location[1] - h;
                break;
            case Gravity.LEFT:
                x = location[0] - w;
                y = (int) (centerY - h * bubbleOffset);
                break;
            case Gravity.RIGHT:
                x = location[0] + parent.getWidth();
                y = (int) (centerY - h * bubbleOffset);
                break;
            case Gravity.BOTTOM:
            default:
                // Anchor centre at x 330, bubble 200 wide and offset 0.8 give x = 330 - 160 = 170,
                // and the bubble's top meets the anchor's bottom.
                x = (int) (centerX - w * bubbleOffset);
                y = location[1] + parent.getHeight();
                break;
        }
        // Negative coordinates are raised to 0; the right and bottom are not limited.
        showAtLocation(parent, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    private float dp(float v) {
        return v * context.getResources().getDisplayMetrics().density;
    }
}
