package com.bellavan.pinpianyi.bean.eventbus;

/**
 * Event asking a screen to reload; the message says what to do ("fresh").
 */
public class EventRefresh {
    private String message;

    /**
     * Kept as given; receivers compare it against the command text such as "fresh".
     */
    public EventRefresh(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
