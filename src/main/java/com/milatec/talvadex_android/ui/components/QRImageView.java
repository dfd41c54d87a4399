/*
 * Encodes a text into a 500 px QR bitmap with ZXing and keeps that bitmap for saving and sharing.
 * setQRImageWithContent must run first, because downloadAsFile and shareImage do nothing until it
 * yields a bitmap. Both write the bitmap as a PNG through writePng. A download goes to a new
 * timestamped file in the public Downloads folder. A share goes to one cache file that is handed
 * to a share chooser through FileProvider.
 */
package com.milatec.talvadex_android.ui.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milatec.talvadex_android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Shows a QR code of a text (e.g. the link of a shared record), which can be saved to Downloads
 * or shared as a PNG picture.
 */
public class QRImageView extends AppCompatImageView {
    private static final int QR_SIZE_PX = 500;
    /**
     * This must be the authority of a FileProvider the app declares, with the cache directory
     * among its paths, or getUriForFile throws.
     */
    private static final String PROVIDER_AUTHORITY = "com.talvadex.general.provider";

    /**
     * Null while no code is shown, including after a failed encoding.
     */
    private Bitmap qrBitmap;

    public QRImageView(Context context) {
        super(context);
    }

    public QRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the QR code of the content; empty content clears the picture.
     */
    public void setQRImageWithContent(String content) {
        // An encoding error also gives null, so the view is cleared instead of keeping an older
        // code.
        qrBitmap = TextUtils.isEmpty(content) ? null : encode(content, QR_SIZE_PX);
        if (qrBitmap == null) {
            setImageDrawable(null);
        } else {
            setImageBitmap(qrBitmap);
        }
    }

    public void downloadAsFile() {
        if (qrBitmap == null) return;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The time in the name makes each save a new file instead of overwriting the last one.
        File file = writePng(new File(dir, "qr_code_" + System.currentTimeMillis() + ".png"));
        if (file != null) {
            Toast.makeText(getContext(), R.string.successfully_saved, Toast.LENGTH_SHORT).show();
        }
    }

    public void shareImage() {
        if (qrBitmap == null) return;
        // One fixed name in the cache directory, overwritten by each share.
        File file = writePng(new File(getContext().getCacheDir(), "qr_code.png"));
        if (file == null) return;
        try {
            Uri uri = FileProvider.getUriForFile(getContext(), PROVIDER_AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, null);
            // The view's context need not be an activity, and starting an activity from any other
            // context needs NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(chooser);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    private File writePng(File file) {
        File dir = file.getParentFile();
        // Missing parent folders are made first; if that fails nothing is written and null tells
        // the caller.
        if (dir != null && !dir.exists() && !dir.mkdirs()) return null;
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    static Bitmap encode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 module keeps the quiet zone around the code thin, leaving more of the
        // square for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The size is read back from the matrix instead of being taken as the one requested.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are laid out row by row: at width 500, pixel (3, 2) goes to index 2 ×
                    // 500 + 3 = 1003.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Timber.e(e);
            return null;
        }
    }
}
