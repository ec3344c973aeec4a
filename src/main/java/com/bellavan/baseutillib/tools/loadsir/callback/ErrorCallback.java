package com.bellavan.baseutillib.tools.loadsir.callback;

/**
 * Page shown when loading failed although the network is there.
 */
public class ErrorCallback extends StatusTextCallback {

    /**
     * Only this text differs from the other state pages; StatusTextCallback builds the view.
     */
    @Override
    protected String getText() {
        return "加载失败，点击重试";
    }
}
