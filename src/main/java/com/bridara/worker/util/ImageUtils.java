/*
 * Shrinks a photo file in place for upload. compressImage reads only the bounds, decodes with a
 * power-of-two sample size, scales the long side down to 1280 px and rotates by the EXIF angle
 * from readDegree. It then re-encodes to JPEG at falling quality and overwrites the file. Each
 * step that produces a new bitmap recycles the one it replaces.
 */
package com.bridara.worker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";
    /**
     * 压缩后长边不超过的像素数
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 压缩后文件大小上限（字节）
     */
    private static final int MAX_BYTES = 300 * 1024;

    private ImageUtils() {
    }

    /**
     * 原地压缩图片：按比例缩小到长边不超过 1280 像素，按照片的 EXIF 方向摆正，
     * 再逐步降低 JPEG 质量直到不超过约 300KB，然后写回原路径。
     * 文件不是可解码的图片时不做改动。
     *
     * @return 压缩后的文件（与传入路径相同）
     */
    public static File compressImage(String filePath) {
        File file = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; for a file
        // that isn't an image they stay non-positive, and the file is returned unchanged.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The sample doubles only while the halved side is still at least 1280, so decoding never
        // drops below the target. Example: a 4000 px long side gives sample 2 (2000 px), because
        // 4000/4 = 1000 is under 1280.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return file;
        }
        // Sampling divides only by powers of two, so an exact scale follows: a 2000 px side
        // becomes 1280 px with a factor of 0.64.
        bitmap = scaleToMaxSide(bitmap);
        // Rotating after scaling works on the smaller bitmap; the EXIF angle is read from the file
        // before it is overwritten.
        bitmap = rotate(bitmap, readDegree(filePath));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 from 90 and stops at 30 even if the data is still over 300 KB, so at
        // most seven encodings run.
        while (baos.size() > MAX_BYTES && quality > 30) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the original file, which is why the compressed bytes
            // are fully built in memory first.
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "compressImage", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    private static Bitmap scaleToMaxSide(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longSide = Math.max(w, h);
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        float scale = MAX_SIDE / (float) longSide;
        // Math.max(1, ...) keeps both sides at least one pixel for very thin images.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 照片 EXIF 中记录的旋转角度
     */
    public static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Unreadable or missing EXIF data counts as no rotation.
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same object when nothing changes, so the source is recycled
        // only when a new bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
