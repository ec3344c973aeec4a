package com.quabevik.libmarsview.event;

/**
 * Posted (sticky, EventBus) by the host app when the user logs in: open Mars pages reload with the new user.
 */
public class LoginEvent {
    private final String userId;
    private final String sessionToken;
    private final String appId;
    private final String channelId;

    /**
     * Values are stored as given, nulls included, and cannot change after the event is posted.
     */
    public LoginEvent(String userId, String sessionToken, String appId, String channelId) {
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.appId = appId;
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }
}
