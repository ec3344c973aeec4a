/*
 * Lets the user swipe an activity away, and attachToActivity must run first because it moves the
 * window's content into this layout. Touches that start within a 24 dp strip at the left edge and
 * move right beyond the touch slop are taken from the children. The content then follows the
 * finger, and on release it either finishes the activity or slides back into place.
 */
package com.bellavan.baseutillib.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-right-to-go-back: wraps the activity's content; a drag that starts at the left edge moves
 * the page with the finger, and letting go past a third of the width finishes the activity.
 */
public class SlideBackLayout extends FrameLayout {

    private Activity activity;
    private View contentView;
    private final int edgeSize;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SlideBackLayout(Context context) {
        super(context);
        // 24 dp in pixels, for example 72 px at density 3.
        edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Relies on the decor view already holding its content as the first child, so this call
        // belongs after the activity's content is set.
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        addView(contentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only rightward moves from a down inside the edge strip start a drag; once true
                // is returned, the later events of the gesture come to onTouchEvent.
                if (downX <= edgeSize && ev.getX() - downX > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events that are neither part of a drag nor a down inside the edge strip get the normal
        // frame handling.
        if (!dragging && !(ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() <= edgeSize)) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero so the page cannot be dragged left of its place.
                contentView.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On a 1080 px wide layout the page must be past 360 px to finish; the exit
                // transition is then skipped, since the page has already moved.
                if (contentView.getTranslationX() > getWidth() / 3f) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    contentView.animate().translationX(0).setDuration(150).start();
                }
                return true;
            default:
                return true;
        }
    }
}
