package com.bellavan.pinpianyi.bean.eventbus;

/**
 * Event to the purchase car screens; the message says what to do ("refresh", "clear").
 */
public class PurCarRefresh {
    private String message;

    /**
     * Kept as given; receivers compare it against "refresh" or "clear".
     */
    public PurCarRefresh(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
