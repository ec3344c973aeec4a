/*
 * A NestedScrollView whose three constructors only pass their arguments to the parent. Its one
 * change is the touch-interception override below; its own onTouchEvent is inherited unchanged.
 */
package com.bellavan.pinpianyi.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Never intercepts, so touch events always reach the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
