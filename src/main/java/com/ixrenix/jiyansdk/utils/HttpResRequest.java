/*
 * Fetches a URL on a new background thread, streams the body into a cache-directory file named
 * from the URL's hash, and posts either the file path or the exception to the main thread, so
 * callbacks can touch views.
 */
package com.ixrenix.jiyansdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixrenix.jiyansdk.AuthHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a resource (the logo image) into the cache; the answer comes on the main thread.
 */
public class HttpResRequest {

    public static void request(final String url, final HttpRequestCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // The name depends only on the URL, so fetching the same URL again overwrites the
                // same file; a hash of -1 gives jiyan_ffffffff.
                File out = new File(AuthHelper.getContext().getCacheDir(), "jiyan_" + Integer.toHexString(url.hashCode()));
                try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    conn.disconnect();
                }
                // Posted only after both streams have closed, so the file is complete when the
                // path arrives.
                main.post(() -> callback.onResponse(out.getAbsolutePath()));
            } catch (final Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }, "jiyan-res").start();
    }
}
