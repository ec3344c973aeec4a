package com.ixrenix.jiyansdk.ui;

import android.graphics.Bitmap;

/**
 * The logo image a host-side download produced (null when it failed).
 */
public interface LogoDownloadCallback {
    /**
     * Gets the downloaded logo, or null when the download failed.
     */
    void result(Bitmap bitmap);
}
