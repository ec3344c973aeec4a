package com.bellavan.baseutillib.tools.loadsir.callback;

/**
 * Page shown when there is no network.
 */
public class TimeoutCallback extends StatusTextCallback {

    /**
     * Same page as ErrorCallback with its own text; StatusTextCallback builds the view.
     */
    @Override
    protected String getText() {
        return "网络不给力，点击重试";
    }
}
