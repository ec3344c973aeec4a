package com.bellavan.baseutillib.https;

/**
 * Timeouts of the shared HTTP client, in milliseconds.
 */
public class HttpConfig {
    public static final long CONNECT_TIMEOUT = 15000L;
    public static final long READ_TIMEOUT = 20000L;
}
