package com.quabevik.libmarsview.cache;

import java.io.InputStream;

/**
 * One cached resource: its length in bytes and its content.
 */
public class CacheEntry {
    private final long length;
    /**
     * Handed out as given; getInputStream returns this same instance on every call.
     */
    private final InputStream inputStream;

    public CacheEntry(long length, InputStream inputStream) {
        this.length = length;
        this.inputStream = inputStream;
    }

    public long getLength() {
        return length;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
