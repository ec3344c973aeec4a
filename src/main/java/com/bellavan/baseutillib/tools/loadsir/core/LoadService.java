/*
 * Lays one registered state page over an activity's content frame, or removes it. showCallback
 * first clears any page it already shows, then builds the chosen page and adds it to fill the
 * frame. showSuccess detaches the page. Only one page is tracked in shownView at a time.
 */
package com.bellavan.baseutillib.tools.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bellavan.baseutillib.tools.loadsir.callback.Callback;

import java.util.Map;

/**
 * Shows one state page over a screen's content (showCallback) or the content again
 * (showSuccess).
 */
public class LoadService {

    private final Activity activity;
    /**
     * This is the same map LoadSir passes in, so callbacks added there later are also found here.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private View shownView;

    LoadService(Activity activity, Map<Class<? extends Callback>, Callback> callbacks,
                Callback.OnReloadListener onReloadListener) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            // An unregistered class fails at once instead of showing nothing.
            throw new IllegalArgumentException(callbackClass.getSimpleName() + " is not registered");
        }
        // Removing the previous page first keeps pages from stacking on each other.
        showSuccess();
        ViewGroup content = activity.findViewById(android.R.id.content);
        shownView = callback.getView(activity, onReloadListener);
        content.addView(shownView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        if (shownView != null) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
            shownView = null;
        }
    }
}
