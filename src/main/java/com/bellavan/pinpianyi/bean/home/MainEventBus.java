package com.bellavan.pinpianyi.bean.home;

/**
 * Event asking the home tab to reload; a non-empty message triggers the reload.
 */
public class MainEventBus {
    private String msg;

    /**
     * Pass a non-empty msg; null or "" sends an event that does not reload.
     */
    public MainEventBus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
