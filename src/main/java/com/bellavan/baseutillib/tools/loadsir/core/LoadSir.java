/*
 * Process-wide registry of state pages, keyed by their class, that starts with the error and
 * timeout pages. register hands the shared map and a reload listener to a new LoadService for one
 * activity.
 */
package com.bellavan.baseutillib.tools.loadsir.core;

import android.app.Activity;

import com.bellavan.baseutillib.tools.loadsir.callback.Callback;
import com.bellavan.baseutillib.tools.loadsir.callback.ErrorCallback;
import com.bellavan.baseutillib.tools.loadsir.callback.TimeoutCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry of the state pages (error, timeout); register() puts them at a screen's disposal.
 */
public class LoadSir {

    /**
     * volatile, together with the double check below, so that another thread never sees a
     * half-built instance.
     */
    private static volatile LoadSir loadSir;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

    private LoadSir() {
        addCallback(new ErrorCallback());
        addCallback(new TimeoutCallback());
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public LoadSir addCallback(Callback callback) {
        // A second callback of the same class replaces the first.
        callbacks.put(callback.getClass(), callback);
        return this;
    }

    /**
     * @param target the activity whose content the state pages cover
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // target must be an Activity, otherwise this cast throws ClassCastException.
        return new LoadService((Activity) target, callbacks, onReloadListener);
    }
}
