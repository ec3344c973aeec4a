package com.ixrenix.jiyansdk.utils;

/**
 * Result of an asynchronous step: a result, or an exception (result then null).
 */
public interface CompletionCallback {
    <T> void handler(T result, JiYanException exception);
}
