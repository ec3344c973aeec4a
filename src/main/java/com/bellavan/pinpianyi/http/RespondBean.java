package com.bellavan.pinpianyi.http;

/**
 * The envelope every gateway answer comes in: {statusCode, msg, body}. body stays untyped (a
 * fastjson JSONObject/JSONArray or a plain value), callers read it again from the whole object.
 */
public class RespondBean {
    public int statusCode;
    public String msg;
    /**
     * Left untyped because its shape differs per endpoint; each caller parses it from the "body"
     * key itself.
     */
    public Object body;
}
