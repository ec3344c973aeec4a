package com.bellavan.baseutillib.widget.upanddownLoad.request;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Download callbacks (pending, progress, paused, completed, error, warn, blockComplete), on the main thread.
 */
public abstract class EasyDownloadListener extends FileDownloadListener {

    /**
     * Empty so subclasses need not write it; FileDownloader calls this one off the main thread.
     */
    @Override
    public void blockComplete(BaseDownloadTask task) {
    }
}
