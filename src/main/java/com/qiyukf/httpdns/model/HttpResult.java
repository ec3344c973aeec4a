/*
 * Holds the outcome of one HTTP call, either a body with status and host or an error code with
 * message. Success needs a non-empty body and status 200, so an error-built result never counts as
 * success.
 */
package com.qiyukf.httpdns.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class HttpResult {
    private String body;
    private int errorCode = 0;
    private Map<String, List<String>> headers;
    private String host;
    private String message;
    private int statusCode;

    public HttpResult(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public HttpResult(String host, String body, int statusCode) {
        this.host = host;
        this.body = body;
        this.statusCode = statusCode;
    }

    public final String getBody() {
        return this.body;
    }

    public final boolean isSuccess() {
        return !TextUtils.isEmpty(this.body) && 200 == this.statusCode;
    }

    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    public final void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    /**
     * Only error code -2 counts as failed; a result from the body constructor keeps code 0.
     */
    public final boolean isFailed() {
        return this.errorCode == -2;
    }
}
