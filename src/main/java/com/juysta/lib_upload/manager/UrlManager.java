package com.juysta.lib_upload.manager;

/**
 * Which calls are recorded: not the uploads of the records themselves (track / analytics), so uploading never
 * records itself; response bodies are kept only for the JSON API paths.
 */
public class UrlManager {
    private static final String[] EXCLUDED = {"/app/track/", "datacenter-log-gather"};
    private static final String API_PREFIX = "/ppy-mall/";

    public static boolean isExcludeUrl(String url) {
        if (url == null) {
            // A null URL counts as excluded, so nothing is recorded for it.
            return true;
        }
        for (String part : EXCLUDED) {
            // This is a substring match anywhere in the URL, query included.
            if (url.contains(part)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUploadBackData(String path) {
        // Takes a path, not a full URL. A string starting with the scheme never matches.
        return path != null && path.startsWith(API_PREFIX);
    }
}
