package com.bellavan.pinpianyi.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellavan.pinpianyi.R;

/**
 * The request-failed view laid over a page: the failure title, the server's message and a retry
 * button (same layout as the empty view, filling the page).
 */
public class EmptyViewErrorUtils {

    public static View getEmpty(Context context, String title, String msg, String buttonText,
                                EmptyViewUtils.OnRetryListener listener) {
        // Inflated without a parent, so the layout's root params are lost; the next line sets
        // full-page params in their place.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view5, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Clickable so taps stop here and never reach the page underneath.
        view.setClickable(true);
        EmptyViewUtils.bind(view, title, msg, buttonText, listener);
        return view;
    }
}
