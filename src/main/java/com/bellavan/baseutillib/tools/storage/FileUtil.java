package com.bellavan.baseutillib.tools.storage;

import com.bellavan.baseutillib.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * Temporary files in the app cache folder, and whether a file exists.
 */
public class FileUtil {

    public enum FileType {
        IMG(".jpg");

        final String suffix;

        FileType(String suffix) {
            this.suffix = suffix;
        }
    }

    /**
     * A new empty file in the cache folder, named by time, with the suffix of the type; null if it cannot be made.
     */
    public static File getTempFile(FileType type) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // the fallback.
        File dir = BaseApplication.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = BaseApplication.getContext().getCacheDir();
        }
        try {
            // createTempFile adds random characters before the suffix, so two calls in the same
            // millisecond still get different names. The file is created empty and stays until
            // deleted.
            return File.createTempFile("tmp_" + System.currentTimeMillis(), type.suffix, dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whether a file exists at this path.
     */
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
