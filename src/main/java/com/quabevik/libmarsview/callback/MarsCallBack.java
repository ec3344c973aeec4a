package com.quabevik.libmarsview.callback;

/**
 * A callback the host app gives MarsConfig (see IFinishCallback).
 */
public interface MarsCallBack {
}
