package com.quabevik.libmarsview.cache;

/**
 * A resource cache keyed by URL.
 */
public interface ICache {
    boolean isCacheable(String url);

    boolean put(String url, byte[] data);

    CacheEntry get(String url);

    boolean remove(String url);
}
