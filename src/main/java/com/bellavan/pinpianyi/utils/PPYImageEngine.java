/*
 * Supplies the image loader that the picture-selection library calls to draw images into Fresco
 * drawee views, handed out as one shared instance. Each filled-in load method sorts its string
 * three ways. Strings starting with "http" go to the network loader. Strings containing "content"
 * are resolved through the ContentResolver to a file path from the "_data" column. Anything else
 * is loaded as a local file path. The four filled-in loaders differ only in what they do when that
 * lookup yields no path.
 */
package com.bellavan.pinpianyi.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;

public class PPYImageEngine implements ImageEngine {
    /**
     * Null until the first createImageEngine call builds the instance; it is kept for every later
     * call.
     */
    private static PPYImageEngine instance;

    private PPYImageEngine() {
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards. The second null
     * check inside the class lock stops two threads that both saw null from each constructing one.
     */
    public static PPYImageEngine createImageEngine() {
        if (instance == null) {
            synchronized (PPYImageEngine.class) {
                if (instance == null) {
                    instance = new PPYImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull SimpleDraweeView imageView) {
        // Both http and https strings pass this prefix test and are fetched over the network.
        if (url.startsWith("http")) {
            ImageLoadUtils.loadNetImage(url, imageView);
        } else {
            // The match is on the substring anywhere in the string, not only on the scheme, so any
            // string containing those letters takes the lookup branch.
            if (url.contains("content")) {
                String realPath = "";
                final String column = "_data";
                final String[] projection = {column};
                ContentResolver contentResolver = context.getContentResolver();
                // Asks only for the "_data" column, with no selection or sort order. A null result
                // skips the block below and leaves realPath as the empty string.
                Cursor cursor = contentResolver.query(Uri.parse(url), projection, null, null,
                        null);
                if (cursor != null) {
                    // Only the first row is read; an empty cursor leaves realPath empty.
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(column);
                        // getColumnIndex gives -1 when the provider does not expose "_data", which
                        // also keeps realPath empty.
                        if (column_index > -1) {
                            realPath = cursor.getString(column_index);
                        }
                    }
                    // Closed whether or not a row was found, so the query's resources are released
                    // on both paths.
                    cursor.close();
                }
                // realPath may still be empty here; the content URI itself is then handed to the
                // view instead of the file loader.
                if (realPath == null || realPath.isEmpty()) {
                    imageView.setImageURI(Uri.parse(url));
                } else {
                    ImageLoadUtils.loadImageFile(realPath, imageView);
                }
            } else {
                // Not a network address and not matched as content, so the string is used directly
                // as a file path.
                ImageLoadUtils.loadImageFile(url, imageView);
            }
        }
    }

    /**
     * Uses the same resolution as loadAsGifImage but has no fallback. Whatever the lookup
     * produced, including an empty or null path, goes straight to the file loader.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull SimpleDraweeView imageView) {
        if (url.startsWith("http")) {
            ImageLoadUtils.loadNetImage(url, imageView);
        } else {
            if (url.contains("content")) {
                String realPath = "";
                final String column = "_data";
                final String[] projection = {column};
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(Uri.parse(url), projection, null, null,
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(column);
                        if (column_index > -1) {
                            realPath = cursor.getString(column_index);
                        }
                    }
                    cursor.close();
                }
                ImageLoadUtils.loadImageFile(realPath, imageView);
            } else {
                ImageLoadUtils.loadImageFile(url, imageView);
            }
        }
    }

    /**
     * Uses the same branching and lookup as loadFolderImage.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull SimpleDraweeView imageView) {
        if (url.startsWith("http")) {
            ImageLoadUtils.loadNetImage(url, imageView);
        } else {
            if (url.contains("content")) {
                String realPath = "";
                final String column = "_data";
                final String[] projection = {column};
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(Uri.parse(url), projection, null, null,
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(column);
                        if (column_index > -1) {
                            realPath = cursor.getString(column_index);
                        }
                    }
                    cursor.close();
                }
                ImageLoadUtils.loadImageFile(realPath, imageView);
            } else {
                ImageLoadUtils.loadImageFile(url, imageView);
            }
        }
    }

    /**
     * Uses the same branching and lookup as loadFolderImage.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull SimpleDraweeView imageView) {
        if (url.startsWith("http")) {
            ImageLoadUtils.loadNetImage(url, imageView);
        } else {
            if (url.contains("content")) {
                String realPath = "";
                final String column = "_data";
                final String[] projection = {column};
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(Uri.parse(url), projection, null, null,
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(column);
                        if (column_index > -1) {
                            realPath = cursor.getString(column_index);
                        }
                    }
                    cursor.close();
                }
                ImageLoadUtils.loadImageFile(realPath, imageView);
            } else {
                ImageLoadUtils.loadImageFile(url, imageView);
            }
        }
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull SimpleDraweeView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {

    }
}
