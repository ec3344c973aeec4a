/*
 * Copies a local image or video file into the shared media collection. insertMediaUri first
 * creates a MediaStore row with the file's name and a fixed MIME type, then copyToUri opens that
 * row's Uri for writing and streams the file's bytes into it. A null Uri, a descriptor that cannot
 * be opened, an unreadable source or an I/O error during the copy each end in false.
 */
package com.qiyukf.unicorn.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.qiyukf.module.log.UnicornLog;
import com.qiyukf.unicorn.util.BuildUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaStoreSaver {

    public static boolean saveImage(Context context, File sourceFile) {
        if (sourceFile == null) {
            return false;
        }
        Uri mUri = insertMediaUri(context, sourceFile, true);
        return copyToUri(context, sourceFile, mUri);
    }

    public static boolean saveVideo(Context context, File sourceFile) {
        // Unlike saveImage, this guard checks the context rather than the file.
        if (context == null) {
            return false;
        }
        Uri mUri = insertMediaUri(context, sourceFile, false);
        return copyToUri(context, sourceFile, mUri);
    }

    /**
     * Expects the Uri returned by insertMediaUri, where null means the insert failed.
     */
    private static boolean copyToUri(Context context, File sourceFile, Uri url) {
        if (url == null) {
            UnicornLog.i("YsfExternalStorageQ", "NimExternalStorageQ url is null");
            return false;
        }
        UnicornLog.i("YsfExternalStorageQ", "NimExternalStorageQ SaveFile fileName= " + sourceFile.getName());
        ContentResolver cResolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // Opened in write mode; a FileNotFoundException leaves the descriptor null, which the
            // next check turns into false.
            parcelFileDescriptor = cResolver.openFileDescriptor(url, "w");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (parcelFileDescriptor == null) {
            UnicornLog.i("YsfExternalStorageQ", "NimExternalStorageQ parcelFileDescriptor is null");
            return false;
        }
        FileOutputStream fos = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
        FileInputStream fis;
        try {
            fis = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            UnicornLog.e("YsfExternalStorageQ", "NimExternalStorageQ catch one", e);
            try {
                fos.close();
            } catch (IOException e1) {
                UnicornLog.e("YsfExternalStorageQ", "NimExternalStorageQ catch two", e1);
            }
            return false;
        }
        try {
            copyStream(fis, fos);
        } catch (IOException e) {
            UnicornLog.e("YsfExternalStorageQ", "NimExternalStorageQ three", e);
            return false;
        } finally {
            // Both streams and then the descriptor are closed whether or not the copy threw; a
            // failure while closing is only logged and does not change the returned result.
            try {
                fos.close();
                fis.close();
                parcelFileDescriptor.close();
            } catch (IOException e) {
                UnicornLog.e("YsfExternalStorageQ", "NimExternalStorageQ four", e);
            }
        }
        return true;
    }

    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Reads up to 4096 bytes per pass and writes exactly the count read; read returns -1 at
        // end of input, so an empty source writes nothing before the flush.
        final int BUFFER_SIZE = 4096;
        byte[] bytes = new byte[BUFFER_SIZE];
        int len = is.read(bytes);
        while (len != -1) {
            os.write(bytes, 0, len);
            len = is.read(bytes);
        }
        os.flush();
    }

    private static Uri insertMediaUri(Context context, File sourceFile, boolean isImage) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
        // The MIME type is fixed by the flag, image/jpeg or video/mp4, whatever the file's
        // extension; DATE_TAKEN is added only when BuildUtil.isAndroidQ() is true, using the
        // file's last-modified time in milliseconds.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, isImage ? "image/jpeg" : "video/mp4");
        if (BuildUtil.isAndroidQ()) {
            values.put(MediaStore.MediaColumns.DATE_TAKEN, sourceFile.lastModified());
        }
        Uri insert;
        try {
            insert = context.getContentResolver().insert(isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e1) {
            e1.printStackTrace();
            insert = null;
        }
        return insert;
    }
}
