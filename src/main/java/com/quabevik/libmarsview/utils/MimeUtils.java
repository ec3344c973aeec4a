package com.quabevik.libmarsview.utils;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a file extension ("application/octet-stream" when unknown).
 */
public class MimeUtils {
    public static String getMimeTypeFromExtension(String extension) {
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }
}
