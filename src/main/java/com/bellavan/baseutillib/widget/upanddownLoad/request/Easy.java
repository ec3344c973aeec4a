package com.bellavan.baseutillib.widget.upanddownLoad.request;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Entry of the up/download helper: init once with the application, then
 * Easy.load(context, url).asDownload(path).execute(listener) or
 * Easy.load(context, url).asUploadFile(files).executeAsync(fieldName, listener).
 */
public class Easy {

    public static void init(Context context) {
        // Uses the application context. This must run before any download is executed.
        FileDownloader.setup(context.getApplicationContext());
    }

    public static EasyRequest load(Context context, String url) {
        return new EasyRequest(context, url);
    }
}
