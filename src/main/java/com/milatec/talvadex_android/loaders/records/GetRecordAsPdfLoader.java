/*
 * Builds a Ccda URL for one record with type=pdf, opens it with a plain URLConnection, and streams
 * the bytes into a file under the Talvadex folder in the documents directory. The folder is
 * created when needed, and the file name comes from the caller. On success the model holds true,
 * the absolute file path in result, and the display path in error. On any exception it holds false
 * and the exception message in error. The loader starts a new download each time it starts.
 */
package com.milatec.talvadex_android.loaders.records;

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

/**
 * Loader that downloads a record as a PDF into the Talvadex documents folder and reports where it
 * was saved.
 */
public class GetRecordAsPdfLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_BLUE_BUTTON_DATA_ID = "ARG_BLUE_BUTTON_DATA_ID";
    public static final String ARG_FILE_NAME = "ARG_FILE_NAME";
    public static final String ARG_DIRECT_ID_NAME = "ARG_DIRECT_ID_NAME";
    public static final String ARG_SMTP_ID_NAME = "ARG_SMTP_ID_NAME";

    private String mSessionToken;
    private String mBlueButtonDataId;
    private String mFileName;
    /**
     * Both paths are worked out once, when the class loads. PATH is the file system location that
     * is written to, and NAME is the shorter form shown to the user.
     */
    private static final String TALVADEX_DOCUMENTS_PATH = FileUtils.getDocumentsDirectoryPath() + "/Talvadex";
    private static final String TALVADEX_DOCUMENTS_NAME = FileUtils.getDocumentsDirectoryName() + "/Talvadex";

    public GetRecordAsPdfLoader(Context context, String sessionToken, String blueButtonDataId, String fileName) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mBlueButtonDataId = blueButtonDataId;
        this.mFileName = fileName;
    }

    @Override
    public SimpleDataModel<String> loadInBackground() {
        // The token travels as a query parameter, not a header, because the URLConnection below
        // sets no headers. For example, id 42 gives
        // HOST/Data/Home/Ccda/42?type=pdf&sessionToken=TOKEN.
        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(
                String.format("%1$s/Data/Home/Ccda/%2$s?", MedService.HOST_URL_2, mBlueButtonDataId));
        builder.queryParam("type", "pdf");
        builder.queryParam("sessionToken", mSessionToken);

        SimpleDataModel<String> modelData = new SimpleDataModel<>();

        try {

            URL url = new URL(builder.build().encode().toString());

            URLConnection connection = url.openConnection();
            connection.connect();

            // The stream is buffered with 8192 bytes, so the 1024-byte reads below rarely reach
            // the network directly.
            InputStream inputStream = new BufferedInputStream(connection.getInputStream(), 8192);

            String fullFilePath = TALVADEX_DOCUMENTS_PATH + "/" + mFileName;
            File folder = new File(TALVADEX_DOCUMENTS_PATH);
            // The return value of mkdirs is ignored, so a folder that already exists is fine. A
            // folder that cannot be created shows up as an exception from FileOutputStream.
            folder.mkdirs();

            // An existing file with the same name is overwritten, not appended to.
            OutputStream outputStream = new FileOutputStream(fullFilePath);

            byte data[] = new byte[1024];
            int count;
            // read returns -1 at end of stream, and only count bytes are written each time, so a
            // final partial chunk is not padded.
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }

            outputStream.flush();

            outputStream.close();
            inputStream.close();

            modelData.setSuccess(true);
            modelData.setResult(TALVADEX_DOCUMENTS_PATH + "/" + mFileName);
            // The error field carries the display path of the saved file
            modelData.setError(TALVADEX_DOCUMENTS_NAME + "/" + mFileName);

        } catch (Exception e) {
            L.e(e.toString());
            // result is left unset here, so callers must check success before using it. The
            // message in error may be null for some exceptions.
            modelData.setSuccess(false);
            modelData.setError(e.getMessage());
        }

        return modelData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
