package com.milatec.talvadex_android.helpers;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Copying and naming of picked files, and opening a saved file in another app.
 */
public class FileUtilV2 {
    /**
     * Must match the FileProvider declared for the app.
     */
    private static final String PROVIDER_AUTHORITY = "com.talvadex.general.provider";

    /**
     * The display name the provider gives for the uri, else the uri's last path segment.
     */
    public static String getName(ContentResolver resolver, Uri uri) {
        // Only content uris can be asked for a display name; other schemes go straight to the path
        // segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (!TextUtils.isEmpty(name)) return name;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Null when the uri has no path.
        return uri.getLastPathSegment();
    }

    /**
     * Writes the whole stream to the file, replacing it, and closes the stream.
     */
    public static void writeFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot make " + parent);
        }
        // The input is a resource of this try too, so it is closed even when the copy fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(input, out);
        }
    }

    /**
     * @return true when the whole file was copied.
     */
    public static boolean copyFile(File src, File dest) {
        try {
            // A missing source is a FileNotFoundException, which is caught below, so false is
            // returned.
            writeFile(new FileInputStream(src), dest);
            return true;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Decodes the Base64 text into a new PDF in Downloads, named by the current time.
     */
    public static File saveBase64ToDownloads(String base64) throws IOException {
        // Text that is not Base64 throws IllegalArgumentException before any file is made.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, System.currentTimeMillis() + ".pdf");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Lets the user pick an app to view the file; nothing happens for an empty or missing path.
     */
    public static void openFileViaPicker(Context context, String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        try {
            // Throws IllegalArgumentException for a file outside the provider's paths; it is
            // caught below.
            Uri uri = FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, file);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(path).toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // An unknown extension is offered to viewers of any type.
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // The chosen app gets read access to this uri only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, null);
            // NEW_TASK lets this start from a context that is not an activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Timber.e(e);
        }
    }
}
