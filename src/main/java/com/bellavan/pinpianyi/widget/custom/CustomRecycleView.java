/*
 * A RecyclerView that takes over a gesture as soon as the finger has moved vertically more than
 * the touch slop since the down event. Once intercepted, child views stop receiving that gesture.
 * Other events fall through to RecyclerView's own interception.
 */
package com.bellavan.pinpianyi.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {
    /**
     * 停止滑动的左右偏移量值
     */
    private int mTouchSlop;

    private int downX;

    /**
     * Raw screen Y of the last ACTION_DOWN; later moves are measured against it.
     */
    private int downY;

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This and the two-argument constructor read the touch slop; the one-argument one leaves it 0, so any vertical
        // move past 0 pixels is intercepted.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used so the distance does not change as the list itself
                // scrolls. For example, with a slop of 24, a move from down Y 500 to 530 is
                // intercepted.
                if (Math.abs(((int) e.getRawY()) - downY)
                        > mTouchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(e);
    }
}
