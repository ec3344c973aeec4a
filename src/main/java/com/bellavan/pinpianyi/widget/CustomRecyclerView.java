/*
 * Sets the parent's disallow-intercept flag on each touch event before the list handles it: set on
 * the down, then on each move kept only while the total sideways distance from the down point is
 * at least the vertical one, and cleared on up or cancel.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a vertical page: while the finger moves mostly sideways, the parents may not
 * take the touch away, so the row scrolls instead of the page.
 */
public class CustomRecyclerView extends RecyclerView {
    private float mDownX;
    private float mDownY;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claimed at once so no parent takes the gesture before its direction is known;
                // the request passes on up through each ancestor.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Ties count as sideways: dx 10 and dy 10 keep the list, while dx 5 and dy 12 free
                // the parent to scroll.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next gesture starts with the parents free.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
