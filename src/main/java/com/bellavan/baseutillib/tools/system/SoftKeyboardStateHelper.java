/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * height of the window's visible frame on every global layout of the given view's tree. The helper
 * registers itself with the view tree observer when it is constructed and keeps one flag for the
 * last known state. It calls the added listeners, in the order they were added, only when that
 * state flips.
 */
package com.bellavan.baseutillib.tools.system;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard opens or closes, from the visible height of a root view.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Starts false, so the first layout with the keyboard up reports an opening.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Hidden part of the window: a root height of 2000 and a visible frame of 1200 give 800,
        // which exceeds 2000 / 4 = 500, so this counts as opened and 800 is passed to the
        // listeners as the height.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // More than a quarter of the screen hidden: the keyboard is up.
        boolean opened = heightDiff > activityRootView.getRootView().getHeight() / 4;
        if (!isSoftKeyboardOpened && opened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && !opened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
