package com.milatec.talvadex_android.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Where the app keeps pictures and documents, and reading of picked or stored files.
 */
public class FileUtils {

    public static File getPicturesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getPicturesDirectory(String subFolder) {
        return new File(getPicturesDirectory(), subFolder);
    }

    public static String getPicturesDirectoryPath() {
        return getPicturesDirectory().getAbsolutePath();
    }

    public static String getDocumentsDirectoryPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }

    /**
     * The documents sub folder, made when missing.
     */
    public static String getDocumentsDirectoryPath(String subFolder) {
        File dir = new File(getDocumentsDirectoryPath(), subFolder);
        // A failed mkdirs is only logged. The path is still returned, so a writer must cope with a
        // missing folder.
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.w("Could not make %s", dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /**
     * The short name of the documents folder, for messages such as "Documents/x.pdf".
     */
    public static String getDocumentsDirectoryName() {
        return Environment.DIRECTORY_DOCUMENTS;
    }

    /**
     * A local file for the uri: a file uri gives its own file, a content uri is copied into the
     * cache folder under its display name. Null when the content cannot be opened.
     */
    public static File getFile(Context context, Uri uri) throws IOException {
        if (uri == null) return null;
        // A uri with no scheme is read as a plain path, like a file uri, and nothing is copied.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // getName keeps only the last part of the display name, so "a/b.pdf" gives "b.pdf" and the
        // copy stays inside the cache folder. String.valueOf turns a null name into "null", which
        // the next check catches.
        String name = new File(String.valueOf(FileUtilV2.getName(resolver, uri))).getName();
        if (TextUtils.isEmpty(name) || "null".equals(name)) {
            // Without a usable display name, the copy is named by the current time in milliseconds
            // and has no extension.
            name = String.valueOf(System.currentTimeMillis());
        }
        InputStream in = resolver.openInputStream(uri);
        // The provider may give no stream; no cache file is made then.
        if (in == null) return null;
        // The copy sits in the app's cache folder, which the system may clear when storage runs
        // low.
        File file = new File(context.getCacheDir(), name);
        FileUtilV2.writeFile(in, file);
        return file;
    }

    /**
     * The last part of a path, e.g. "/a/b/photo.jpg" gives "photo.jpg".
     */
    public static String getFileName(String path) {
        if (path == null) return null;
        return new File(path).getName();
    }

    /**
     * The part after the last dot of the name, or "" when there is none: "x.pdf" gives "pdf".
     */
    public static String getExtension(String fileName) {
        if (fileName == null) return "";
        // The name is taken first, so a dot in a folder does not count: "a.b/c" gives "".
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "x.tar.gz" gives "gz", and "x." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static Uri getUri(File file) {
        return Uri.fromFile(file);
    }

    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A null stream becomes an IOException, so callers handle a single failure path.
            if (in == null) throw new IOException("Cannot open " + uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; that also becomes an
            // IOException.
            if (bitmap == null) throw new IOException("Not an image: " + uri);
            return bitmap;
        }
    }

    /**
     * Null for a missing path or an unreadable image.
     */
    public static Bitmap getBitmapWithoutException(String path) {
        if (TextUtils.isEmpty(path)) return null;
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * JPEG bytes of the bitmap as Base64 text on one line.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no transparency, so transparent pixels are lost. Quality is 90 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The whole file, or no bytes when it cannot be read.
     */
    public static byte[] getFileByteArray(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            // The buffer starts at the file's length, so it rarely has to grow. The floor is 32
            // bytes, which an empty file also gets.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Timber.e(e);
            // Callers get an empty array, never null, when the file is missing or unreadable.
            return new byte[0];
        }
    }

    /**
     * Copies until end of stream. Neither stream is closed here; the caller owns both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
