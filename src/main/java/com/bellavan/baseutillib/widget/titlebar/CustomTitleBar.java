package com.bellavan.baseutillib.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar that starts transparent over a page and becomes opaque while the page scrolls
 * between two offsets (setTransparentEnabled + onScroll). The title fades in with it; views in the
 * fade list fade out.
 */
public class CustomTitleBar extends RelativeLayout {

    private boolean transparentEnabled;
    private int minOffset;
    private int maxOffset;
    private TextView titleTextView;
    private final List<View> fadeViews = new ArrayList<>();

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    /**
     * @param enabled   whether the bar fades with scrolling
     * @param minOffset scroll offset (px) up to which the bar is fully transparent
     * @param maxOffset scroll offset (px) from which it is fully opaque
     */
    public void setTransparentEnabled(boolean enabled, int minOffset, int maxOffset) {
        this.transparentEnabled = enabled;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        // Applies the offset-0 state at once, so the bar starts transparent whenever minOffset is
        // 0 or more.
        onScroll(0);
    }

    public void setTextShadowColor(int color) {
        if (titleTextView != null) {
            titleTextView.setShadowLayer(2f, 0f, 1f, color);
        }
    }

    public void addViewToFadeList(View view) {
        // Views stay in the list for the bar's lifetime; there is no removal.
        fadeViews.add(view);
    }

    public void onScroll(int scrollY) {
        // When disabled, the views keep whatever alpha they had last.
        if (!transparentEnabled) {
            return;
        }
        float fraction;
        // Linear between the offsets: with min 100, max 300 and scrollY 200 the fraction is 0.5
        // (background alpha 127). Equal offsets never reach the division, since the two checks
        // cover every scrollY.
        if (scrollY <= minOffset) {
            fraction = 0f;
        } else if (scrollY >= maxOffset) {
            fraction = 1f;
        } else {
            fraction = (scrollY - minOffset) / (float) (maxOffset - minOffset);
        }
        Drawable bg = getBackground();
        if (bg != null) {
            // mutate keeps the alpha change off other views that share this drawable's state.
            bg.mutate().setAlpha((int) (255 * fraction));
        }
        if (titleTextView != null) {
            titleTextView.setAlpha(fraction);
        }
        for (View v : fadeViews) {
            v.setAlpha(1f - fraction);
        }
    }
}
