package com.ixrenix.jiyansdk.utils;

/**
 * Result of HttpResRequest: the downloaded file's path, or the failure.
 */
public interface HttpRequestCallback {
    /**
     * Both methods run on the main thread, posted there by HttpResRequest.
     */
    void onResponse(String cachePath);

    void onFailure(Exception exception);
}
