package com.quabevik.libmarsview.callback;

/**
 * Told when a Mars page is closed.
 */
public interface IFinishCallback extends MarsCallBack {
    void onFinish();
}
