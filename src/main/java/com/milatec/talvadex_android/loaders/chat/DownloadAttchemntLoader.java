/*
 * Fetches a file from a URL that carries the session token as a query parameter, reads it through
 * a plain URLConnection and streams it into a file under a subfolder of the documents directory.
 * Before writing, it checks that the resolved target stays inside that folder. Failures during the
 * download come back in the model with success false and the exception message. Failures while
 * building the URL make the loader return null.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Downloads a chat attachment into the Talvadex documents folder and reports the saved path.
 */
public class DownloadAttchemntLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_FILE_URL = "ARG_FILE_URL";
    public static final String ARG_FILENAME = "ARG_FILENAME";
    /**
     * Both constants are computed once, when the class loads. The PATH form is the absolute
     * directory the file is written to. The NAME form is the shorter path placed in the model's
     * error field after a successful download.
     */
    private static final String TALVADEX_DOCUMENTS_PATH = FileUtils.getDocumentsDirectoryPath() + "/Talvadex";
    private static final String TALVADEX_DOCUMENTS_NAME = FileUtils.getDocumentsDirectoryName() + "/Talvadex";


    private final String sesionToken;
    private final String fileUrl;
    private final String mFileName;

    public DownloadAttchemntLoader(Context context, String sesionToekn, String fileUrl, String mFileName) {
        super(context);
        this.sesionToken = sesionToekn;
        this.fileUrl = fileUrl;
        this.mFileName = mFileName;

    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
            httpHeaders.setContentLength(0);
            Log.d("DownloadingFile", "loadInBackground: "+fileUrl);

            httpHeaders.add("SessionToken", sesionToken);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(fileUrl.replace("http:","https:"));
            builder.queryParam("sessionToken",sesionToken);
            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);

            SimpleDataModel<String> data = new SimpleDataModel<>();
            try {
                // The encoded components are turned back into a URL string. connect opens the
                // request, and an error status surfaces as an IOException from getInputStream,
                // which lands in the inner catch.
                URL url = new URL(builder.build().encode().toString());

                URLConnection connection = url.openConnection();
                connection.connect();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);

                // Output stream to write file

                String savePath = TALVADEX_DOCUMENTS_PATH + "/" + mFileName;
                // mkdirs creates the folder and any missing parents. It returns false without
                // throwing when the folder already exists.
                File f = new File(TALVADEX_DOCUMENTS_PATH);
                f.mkdirs();
                // Canonical paths resolve ".." and symbolic links, so a name such as "../x.pdf"
                // resolves outside the base and is rejected. The trailing separator in the check
                // also stops a sibling folder whose name merely starts with the base name.
                String basePath = f.getCanonicalPath();
                String targetPath = new File(savePath).getCanonicalPath();
                if (!targetPath.startsWith(basePath + File.separator)) {
                    input.close();
                    throw new IllegalArgumentException("Invalid file name: " + mFileName);
                }

                // Opening the FileOutputStream truncates any existing file of the same name, so a
                // repeated download overwrites it.
                OutputStream output = new FileOutputStream(savePath);

                byte data2[] = new byte[1024];

                int count = 0;
                // Copies in 1 KB chunks until read returns -1 at end of stream. Exactly count
                // bytes are written each time, so a short final read is not padded.
                while ((count = input.read(data2)) != -1) {

                    // writing data to file
                    output.write(data2, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                data.setSuccess(true);
                // On success the result holds the full path, and the error field holds the
                // documents-name form of the same path.
                data.setResult(TALVADEX_DOCUMENTS_PATH +"/"+ mFileName);
                data.setError(TALVADEX_DOCUMENTS_NAME + "/" + mFileName);
            } catch (Exception e) {
                L.e(e.toString());
                // The exception message can be null, in which case the error field is null too.
                data.setSuccess(false);
                data.setError(e.getMessage());
            }
            // The model is returned whether the download succeeded or failed; only failures
            // outside the inner try lead to null.
            return data;
        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
