package com.bellavan.baseutillib.tools.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One state page (error, timeout, ...) that a LoadService can show over the real content.
 */
public abstract class Callback {

    /**
     * Makes the page's view.
     */
    protected abstract View onCreateView(Context context);

    /**
     * Builds the view and makes a tap on it ask for a reload.
     */
    public View getView(Context context, final OnReloadListener onReloadListener) {
        View view = onCreateView(context);
        // Being clickable, the state page takes the taps itself, so they do not reach the content
        // beneath.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is still taken, but nothing reloads.
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
