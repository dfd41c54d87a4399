/*
 * A photo uri is opened up to three times: once for its size alone, once to decode it at a
 * power-of-two sample size, and once for its EXIF orientation. The decoded bitmap is then turned
 * upright. saveBitmap writes any bitmap to a path as a JPEG at quality 90.
 */
package com.milatec.talvadex_android.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads photos at a bounded size and upright, and saves bitmaps as JPEG files.
 */
public class BitmapUtils {
    /**
     * The sampling loop keeps halving while half the sampled size would still reach these.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * Decodes the image halved until under 2048 px on a side, then turns it by its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size; no pixels are decoded, and the stream is used up, hence the second
        // open.
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // E.g. 4000x3000: 4000/2 >= 1024 gives 2; then 4000/4 and 3000/4 are both below 1024, so
        // 2000x1500 is decoded.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH || options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream gives null for data it cannot decode.
        if (bitmap == null) throw new IOException("Not an image: " + uri);
        int degrees = rotationDegrees(context, uri);
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the same bitmap, which must not be recycled.
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    public static File saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            // FileOutputStream replaces any file already at the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int rotationDegrees(Context context, Uri uri) throws IOException {
        // The stream constructor of ExifInterface needs API 24, so earlier devices get the bitmap
        // as decoded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return 0;
        int orientation;
        try (InputStream in = open(context, uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            // Flipped and unknown orientations are left unturned.
            default: return 0;
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        // A picked photo comes as a plain file path (Uri.parse of it has no scheme).
        if (uri.getScheme() == null) return new java.io.FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may give null; this turns that into an IOException like the other
        // failures.
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }
}
