/*
 * Decodes images from a file path or a content Uri into bitmaps sized toward a screen-derived
 * target, and writes video thumbnails to disk. decodeScaledFile and decodeScaledUri first read
 * only the image bounds, pick one of three target sizes by aspect ratio in selectCandidate, and
 * get a sample size from SampleCalculator. They then decode, and while the result is null they
 * retry up to five times with the sample raised by one each time. All methods are static and share
 * no state.
 */
package com.qiyukf.unicorn.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;

import com.qiyukf.module.log.UnicornLog;
import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.log.NimLog;
import com.qiyukf.nimlib.net.transfer.util.FileStorage;
import com.qiyukf.unicorn.util.ScreenUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * bitmap 解码
 */
public final class BitmapDecoder {

    /**
     * 返回图片大小
     *
     * @param filePath 图片路径
     * @return width height
     */
    public static int[] getImageSize(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so outWidth and outHeight are filled without allocating pixels;
        // the pair comes back as {width, height}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new int[] {options.outWidth, options.outHeight};
    }

    /**
     * Same bounds-only read as getImageSize, but through a read-only descriptor from the
     * ContentResolver; a null descriptor or missing content gives {0, 0}, and the finally block
     * closes the descriptor on every path, including the early return.
     */
    private static int[] getImageSizeFromUri(Uri url) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ParcelFileDescriptor mInputPFD = null;
        try {
            ContentResolver resolver = SdkContext.getContext().getContentResolver();
            mInputPFD = resolver.openFileDescriptor(url, "r");
            if (mInputPFD == null) {
                return new int[] {0, 0};
            }
            FileDescriptor fileDescriptor = mInputPFD.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            return new int[] {options.outWidth, options.outHeight};
        } catch (FileNotFoundException e) {
            UnicornLog.e("YsfBitmapDecoder", "decodeBound uri is error", e);
        } finally {
            if (mInputPFD != null) {
                try {
                    mInputPFD.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new int[] {0, 0};
    }

    /**
     * 加载图片，可以根据需要选择解码算法
     *
     * @param filePath          文件路径
     * @param sampleSize        缩放比例
     * @param fullColor         是否用更精细的颜色
     * @return 图片bitmap
     */
    public static Bitmap decodeFile(String filePath, int sampleSize, boolean fullColor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (fullColor) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        // 采样大小大于2时减2
        if (sampleSize > 2) {
            // For example 4 becomes 2 and 3 becomes 1, while 1 and 2 are kept as they are.
            options.inSampleSize = sampleSize - 2;
        } else {
            options.inSampleSize = sampleSize;
        }
        Bitmap bitmap = null;
        // An OutOfMemoryError is swallowed and null is returned, which is what makes
        // decodeScaledFile retry with a larger sample.
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Always decodes as ARGB_8888 with the same minus-two rule as decodeFile; out-of-memory,
     * missing content and a null descriptor (raised as NullPointerException by getFileDescriptor)
     * are each logged and end in null.
     */
    private static Bitmap decodeUri(Uri uri, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ParcelFileDescriptor parcelFileDescriptor = null;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 采样大小大于2时减2
        if (sampleSize > 2) {
            options.inSampleSize = sampleSize - 2;
        } else {
            options.inSampleSize = sampleSize;
        }
        try {
            ContentResolver resolver = SdkContext.getContext().getContentResolver();
            parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
        } catch (OutOfMemoryError e) {
            UnicornLog.e("YsfBitmapDecoder", "decodeSampled is outmemory", e);
        } catch (FileNotFoundException e) {
            UnicornLog.e("YsfBitmapDecoder", "decodeSampled is fileNotFound" + uri, e);
        } catch (NullPointerException e) {
            UnicornLog.e("YsfBitmapDecoder", "decodeSampled is NPE", e);
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 根据给定的期望宽窄比较合适的采样大小，并返回解码好的bitmap 解码
     *
     * @param filePath 文件路径
     * @return bitmap
     */
    public static Bitmap decodeScaledFile(String filePath) {
        // Index 0 is the target for wide images, 1 for tall ones and 2 for the rest; on a
        // 1080x1920 screen these are {2160, 1920}, {1080, 3840} and {1527, 2714}, since the int
        // cast truncates 1527.12 and 2714.88.
        final int[][] expects = new int[][] {
                new int[] {ScreenUtil.getScreenWidth() << 1, ScreenUtil.getScreenHeight()},
                new int[] {ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() << 1},
                new int[] {(int) (ScreenUtil.getScreenWidth() * 1.414), (int) (ScreenUtil.getScreenHeight() * 1.414)},
        };

        final int[] wh = getImageSize(filePath);
        final int[] expect = selectCandidate(wh, expects);
        final int sample = SampleCalculator.adjustSampleSize(SampleCalculator.calculateSampleSize(wh[0], wh[1], expect[0], expect[1]), wh[0], wh[1]);
        Bitmap bitmap = decodeFile(filePath, sample, true);
        int ofmTimes = 5;
        // 解码失败时，对采样大小逐步放大
        int decodeSample = sample;
        // Each retry is one step coarser: a computed sample of 4 decodes at 2, then the retries
        // decode at 3, 4, 5, 6 and 7 before null is returned.
        while (bitmap == null && ofmTimes > 0) {
            ofmTimes--;
            decodeSample = decodeSample + 1;
            bitmap = decodeFile(filePath, decodeSample, true);
        }
        return bitmap;
    }

    /**
     * 根据给定的期望宽窄比较合适的采样大小，并返回解码好的bitmap 解码
     *
     * @param uri 图片资源
     * @return bitmap
     */
    public static Bitmap decodeScaledUri(Uri uri) {
        final int[][] expects = new int[][] {
                new int[] {ScreenUtil.getScreenWidth() << 1, ScreenUtil.getScreenHeight()},
                new int[] {ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() << 1},
                new int[] {(int) (ScreenUtil.getScreenWidth() * 1.414), (int) (ScreenUtil.getScreenHeight() * 1.414)},
        };

        // Same flow as decodeScaledFile; an unreadable size arrives as {0, 0}, which
        // selectCandidate maps to the third target.
        final int[] wh = getImageSizeFromUri(uri);
        final int[] expect = selectCandidate(wh, expects);
        final int sample = SampleCalculator.adjustSampleSize(SampleCalculator.calculateSampleSize(wh[0], wh[1], expect[0], expect[1]), wh[0], wh[1]);
        Bitmap bitmap = decodeUri(uri, sample);
        int ofmTimes = 5;
        // 解码失败时，对采样大小逐步放大
        int decodeSample = sample;
        while (bitmap == null && ofmTimes > 0) {
            ofmTimes--;
            decodeSample = decodeSample + 1;
            bitmap = decodeUri(uri, decodeSample);
        }
        return bitmap;
    }

    /**
     * 生成视频缩略图并保存到指定路径
     */
    public static boolean saveVideoThumbnail(String videoPath, String thumbPath, int width, int height) {
        // An existing thumbnail file is left alone and reported as false, the same result as a
        // failed extraction.
        if (!FileStorage.exists(thumbPath)) {
            Bitmap bitmap;
            try {
                // From Android Q the File and Size overload builds the thumbnail directly; older
                // releases take the MINI_KIND frame and scale it to width by height, recycling the
                // intermediate bitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = new File(videoPath);
                    Size size = new Size(width, height);
                    bitmap = ThumbnailUtils.createVideoThumbnail(file, size, null);
                } else {
                    bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND), width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
            } catch (IOException e) {
                NimLog.d("YsfBitmapDecoder", "extractThumbnail is error", e);
                return false;
            }
            FileStorage.saveBitmap(bitmap, thumbPath);
            return true;
        }
        return false;
    }
    /**
     * 按原图宽高比选择候选大小
     *
     * @param wh         原图大小
     * @param candidates 候选大小
     * @return 选中的候选
     */
    private static int[] selectCandidate(int[] wh, int[][] candidates) {
        // A zero height or width makes the matching ratio 0, so it never selects. Example:
        // 3000x500 gives wr = 6, so candidate 0; 500x3000 gives hr = 6, so candidate 1; 1000x800
        // gives 1.25 and 0.8, so candidate 2.
        float wr = wh[1] == 0 ? 0 : wh[0] / (float) wh[1];
        float hr = wh[0] == 0 ? 0 : wh[1] / (float) wh[0];
        if (wr >= 5f) {
            return candidates[0];
        } else if (hr >= 5f) {
            return candidates[1];
        }
        return candidates[2];
    }
}
