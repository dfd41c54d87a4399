/*
 * Downloads a server-side temporary file by its id and saves it under the Talvadex documents
 * folder, returning a SimpleDataModel with the outcome. The token and id travel as query
 * parameters on a plain URLConnection GET. Before the output file is opened, the target path is
 * checked to resolve inside the folder. On success the result holds the absolute path and the
 * error field holds the name-based path; on failure success is false and error holds the exception
 * message.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetHipaaPdfLoader extends AsyncTaskLoader<Object> {

    /**
     * Absolute folder for the saved file, computed once when the class loads.
     */
    private static final String TALVADEX_DOCUMENTS_PATH = FileUtils.getDocumentsDirectoryPath() + "/Talvadex";
    /**
     * Name-based form of the same folder, used only in the success model's error field.
     */
    private static final String TALVADEX_DOCUMENTS_NAME = FileUtils.getDocumentsDirectoryName() + "/Talvadex";

    public static final String ARG_FILE_ID = "ARG_FILE_ID";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_FILENAME = "ARG_FILENAME";

    /**
     * Sent as the "id" query parameter to select which temporary file the server returns.
     */
    private final String fileId;

    private final String sesionToken;

    private final String mFileName;

    public GetHipaaPdfLoader(Context context, String sesionToekn, String id, String fileName) {
        super(context);
        this.sesionToken = sesionToekn;
        this.fileId = id;
        this.mFileName = fileName;
    }

    @Override
    public Object loadInBackground() {
        try {
            UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Data/Home/downloadTempFile");
            // The URLConnection sends no extra headers, so the token goes only in the query
            // string.
            uriBuilder.queryParam("sessionToken", sesionToken);
            uriBuilder.queryParam("id", fileId);

            SimpleDataModel<String> dataModel = new SimpleDataModel<>();

            try {
                // encode() percent-encodes the query values; connection or HTTP errors thrown here
                // reach the inner catch.
                URL url = new URL(uriBuilder.build().encode().toString());
                URLConnection conection = url.openConnection();
                conection.connect();

                // Создадим поток ввода и вывода
                InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);
                String path = TALVADEX_DOCUMENTS_PATH + "/" + mFileName;
                File dirs = new File(TALVADEX_DOCUMENTS_PATH);
                dirs.mkdirs();
                // Appending the separator keeps a sibling folder such as "Talvadex2" from
                // matching. For example, the name "../a.pdf" resolves outside the folder and is
                // rejected before any file is created. SecurityException is unchecked, so the
                // inner catch turns it into a failed model with the message "Invalid file name".
                if (!new File(path).getCanonicalPath().startsWith(dirs.getCanonicalPath() + File.separator)) {
                    throw new SecurityException("Invalid file name");
                }

                // Указываем путь для записи файла
                OutputStream output = new FileOutputStream(path);
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] data = new byte[1024];
                int count;
                // Записываем файл
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                // Закрываем потоки
                output.close();
                input.close();
                // Success is set only after the full copy completes and both streams are closed.
                dataModel.setSuccess(true);
                dataModel.setResult(TALVADEX_DOCUMENTS_PATH + "/" + mFileName);
                dataModel.setError(TALVADEX_DOCUMENTS_NAME + "/" + mFileName);

            } catch (Exception e) {
                // Download, path and write failures produce a failed model instead of null.
                L.e(e.toString());
                dataModel.setSuccess(false);
                dataModel.setError(e.getMessage());
            }

            return dataModel;
        } catch (Exception e) {
            // Reached only when building the URL fails, for example when fromHttpUrl rejects the
            // host URL.
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a fresh download every time the loader starts.
        forceLoad();
    }
}
