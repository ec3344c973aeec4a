package com.bellavan.baseutillib.widget.pop.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Panel that rises from the bottom over a dimmed screen. Subclasses give the layout
 * (getImplLayoutId) and find their views in onCreate, which runs once on the first show. A tap on
 * the dimmed part closes it.
 */
public abstract class BottomPopupView extends FrameLayout {

    private boolean created;
    private boolean isShow;
    private View implView;

    public BottomPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        // Clickable so that touches on the dimmed layer are not passed to the screen below.
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    /**
     * Runs once, after the layout is inflated.
     */
    protected void onCreate() {
    }

    public BottomPopupView show() {
        // Inflated once only. Later shows reuse the same view and skip onCreate.
        if (!created) {
            // The parent is given only for layout params; the view is added below with bottom
            // gravity.
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            addView(implView, lp);
            created = true;
            onCreate();
        }
        if (!isShow) {
            // The context must be an Activity. The panel covers the whole decor view.
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            isShow = true;
        }
        return this;
    }

    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        if (isShow && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Cleared even when the panel is not attached, so the next show() adds it again.
        isShow = false;
    }

    /**
     * Closes the panel (called by subclasses when they are done).
     */
    protected void doAfterDismiss() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifted above the panel's top closes it. All touches are consumed, so
        // nothing underneath receives them.
        if (event.getAction() == MotionEvent.ACTION_UP && implView != null && event.getY() < implView.getTop()) {
            dismiss();
        }
        return true;
    }
}
