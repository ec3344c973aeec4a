/*
 * Scroll view that passes its vertical scroll offset to one optional listener each time the scroll
 * position changes.
 */
package com.bellavan.baseutillib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to a listener.
 */
public class CustomGetYScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public CustomGetYScrollView(Context context) {
        super(context);
    }

    public CustomGetYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGetYScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first, so its own scroll handling is finished before the listener hears
        // of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new top offset t is passed; the horizontal offset and the old values are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
