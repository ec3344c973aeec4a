/*
 * Stores downloaded bytes for URLs whose last path segment ends in js or css, in a DiskLruCache of
 * up to 500 MB under the app's external cache directory. Entries hold the byte count as text at
 * index 0 and the raw bytes at index 1, keyed through CacheHelper. Writes replace any earlier
 * entry, and reads copy the stored bytes into memory.
 */
package com.quabevik.libmarsview.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.quabevik.libmarsview.utils.AppContext;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImgResourceCache implements ICache {

    /**
     * Matched as plain suffixes ignoring case: main.JS and style.css qualify, and so would any
     * name ending in ajs.
     */
    public static final List<String> TEXT_EXTENSIONS = new ArrayList<>();

    static {
        TEXT_EXTENSIONS.add("js");
        TEXT_EXTENSIONS.add("css");
    }

    private DiskLruCache diskCache;


    public ImgResourceCache() {
        // getExternalCacheDir returns null when shared storage is unavailable, and a File with a
        // null parent resolves the child alone as /cache.
        File cacheDir = new File(AppContext.getContext().getExternalCacheDir(), "/cache");

        try {
            // Version, two values per entry and 524,288,000 bytes; if opening throws, diskCache
            // stays null and put and get return early.
            diskCache = DiskLruCache.open(cacheDir, 6, 2, 500L * 1024L * 1024L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCacheable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.contains(File.separator)) {
            String lastSegment = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(lastSegment)) {
                url = Uri.parse(url).getHost();
            } else {
                url = lastSegment;
            }
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (String extension : TEXT_EXTENSIONS) {
            if (url.toLowerCase().endsWith(extension.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean put(String url, byte[] data) {
        if (TextUtils.isEmpty(url) || diskCache == null) {
            return false;
        }

        String key = CacheHelper.getInstance().getCacheKey(url);
        // Clearing first means a failed write leaves the URL uncached rather than holding old
        // data.
        remove(url);

        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        try {
            editor = diskCache.edit(key);
            // Null when another edit of the same entry is open; the write is then skipped.
            if (editor == null) {
                return false;
            }

            editor.set(0, String.valueOf(data.length));
            os = editor.newOutputStream(1);

            os.write(data);
            os.flush();
            editor.commit();
            // finished, so the editor is not touched again below
            editor = null;
            return true;
        } catch (Exception e) {
            // Any failure, such as a null data array at data.length, deletes the key so no partial
            // entry is kept.
            try {
                diskCache.remove(key);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        } finally {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public CacheEntry get(String url) {
        if (TextUtils.isEmpty(url) || diskCache == null) {
            return null;
        }
        CacheEntry entry = null;

        InputStream inputStream = null;
        try {
            String key = CacheHelper.getInstance().getCacheKey(url);

            DiskLruCache.Snapshot snapshot = diskCache.get(key);
            if (snapshot == null) {
                return null;
            }

            String lengthText = snapshot.getString(0);
            long length = 0;
            // An empty length text leaves 0; a non-numeric one throws and get returns null.
            if (!TextUtils.isEmpty(lengthText)) {
                length = Long.parseLong(lengthText);
            }
            inputStream = snapshot.getInputStream(1);
            // The bytes are copied into memory so finally can close the cache stream while callers
            // keep reading.
            entry = new CacheEntry(length, new ByteArrayInputStream(com.quabevik.libmarsview.utils.io.IOUtils.toByteArray(inputStream)));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return entry;
    }

    @Override
    public boolean remove(String url) {
        boolean success = false;
        try {
            // False when the key has no entry or the deletion throws.
            success = diskCache.remove(CacheHelper.getInstance().getCacheKey(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }
}
