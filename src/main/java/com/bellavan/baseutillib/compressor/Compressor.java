/*
 * A bounds-only decode picks a power-of-two inSampleSize that keeps both sides at least 612 x 816.
 * A Matrix then scales the sampled bitmap down, never up, and rotates it. compressToFile saves the
 * result under the source file's name, replacing any file of that name already there.
 */
package com.bellavan.baseutillib.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture for upload: sampled down to fit 612 x 816, scaled to fit exactly, turned upright by
 * its EXIF orientation, and (compressToFile) written as JPEG quality 80 into the cache folder "images".
 */
public class Compressor {
    private final int maxWidth = 612;
    private final int maxHeight = 816;
    private final int quality = 80;
    private final String destinationDirectoryPath;

    public Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public Bitmap compressToBitmap(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // The bounds decode returns no bitmap; a size that is not positive means the file could
        // not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + imageFile);
        }
        int inSampleSize = 1;
        // Example: a 4000 x 3000 photo passes at sample 1 (2000 and 1500) but not at sample 2
        // (1000 and 750, and 750 < 816), so inSampleSize is 2 and the decode gives 2000 x 1500.
        while (options.outWidth / (inSampleSize * 2) >= maxWidth && options.outHeight / (inSampleSize * 2) >= maxHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + imageFile);
        }
        // Continuing the example, min(1, 612/2000, 816/1500) is 0.306, which gives 612 x 459.
        // Rotation is applied after scaling, so a photo tagged 90 degrees comes out 459 x 612.
        float ratio = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        int orientation = new ExifInterface(imageFile.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public File compressToFile(File imageFile) throws IOException {
        File dir = new File(destinationDirectoryPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // Named after the source file, so compressing two files with the same name, or one file
        // twice, overwrites the earlier output.
        File out = new File(dir, imageFile.getName());
        Bitmap bitmap = compressToBitmap(imageFile);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            // Closed in finally, so the file handle is released even if compress throws.
            stream.close();
        }
        return out;
    }
}
