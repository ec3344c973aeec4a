/*
 * Turns a URL into a cache key of 32 lower-case hex digits, the MD5 of its UTF-8 bytes, through
 * one shared instance.
 */
package com.quabevik.libmarsview.cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache keys: the MD5 of the URL in lower-case hex (DiskLruCache keys must match [a-z0-9_-]{1,120}).
 */
public class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte 0..255, so -1 becomes ff and 5 becomes 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback key: a negative hash's sign becomes an underscore, so -42 gives _42.
            return String.valueOf(url.hashCode()).replace('-', '_');
        }
    }
}
