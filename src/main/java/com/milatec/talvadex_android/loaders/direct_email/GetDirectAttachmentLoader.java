/*
 * Downloads a Direct message attachment whose content arrives base64-encoded inside a JSON
 * FileModel, decodes it and writes it to a file under the Talvadex documents folder. The result is
 * a SimpleDataModel with the outcome. The constructor decides whether the attachment is addressed
 * by message id and index or by attachment id. Before anything is written, checkInDocumentsFolder
 * resolves the target path and rejects any name that lands outside the folder. The file type is
 * kept for the consumer through getFileType, and it also decides whether an extensionless name
 * gets a .png suffix.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.model.FileModel;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetDirectAttachmentLoader extends AsyncTaskLoader<Object> {

    /**
     * Absolute target folder, computed once when the class loads.
     */
    public static final String TALVADEX_DOCUMENTS_PATH = FileUtils.getDocumentsDirectoryPath() + "/Talvadex";
    /**
     * Name-based form of the same folder, placed in the success model's error field.
     */
    public static final String TALVADEX_DOCUMENTS_NAME = FileUtils.getDocumentsDirectoryName() + "/Talvadex";

    public static final String ARG_ATTACHMENT_INDEX = "ARG_ATTACHMENT_INDEX";
    public static final String ARG_ATTACHMENT_ID = "ARG_ATTACHMENT_ID";
    public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_FILE_NAME = "ARG_FILE_NAME";
    public static final String ARG_FILE_TYPE = "ARG_FILE_TYPE";

    private String mAttachmentIndex;
    private String mAttachmentId;
    private String mMessageId;
    private String mSessionToken;
    private String mFileName;
    /**
     * Only the value 3 changes behaviour here: it adds .png to file names that have no extension.
     */
    private int mFileType;

    public int getFileType() {
        return mFileType;
    }

    public GetDirectAttachmentLoader(Context context, String token, String msgId, String index, int fileType, String fileName) {
        super(context);
        mSessionToken = token;
        mMessageId = msgId;
        mAttachmentIndex = index;
        mFileType = fileType;
        mFileName = fileName;
    }

    public GetDirectAttachmentLoader(Context context, String token, String attachmentId, int fileType, String fileName) {
        super(context);
        mSessionToken = token;
        mAttachmentId = attachmentId;
        mFileType = fileType;
        mFileName = fileName;
    }

    @Override
    public SimpleDataModel<String> loadInBackground() {
            try {
                HttpHeaders requestHeaders = new HttpHeaders();
                requestHeaders.add("SessionToken", mSessionToken);
                HttpEntity<?> request = new HttpEntity<>(null, requestHeaders);
                String requestUrl;
                UriComponentsBuilder uriBuilder;
                // A null or empty attachment id selects the message/index URL; for example,
                // message "m1" with index "2" gives HOST/Direct/Attachment/m1/2.
                if (TextUtils.isEmpty(mAttachmentId)) {

                    requestUrl = String.format("%1$s/Direct/Attachment/%2$s/%3$s", MedService.HOST_URL_2, mMessageId, mAttachmentIndex);
                } else {

                    requestUrl=String.format("%1$s/Direct/Attachment/%2$s", MedService.HOST_URL_2, mAttachmentId);
                }

                uriBuilder = UriComponentsBuilder.fromHttpUrl(requestUrl);
                // The token is sent both as a header in the request entity and as a query
                // parameter.
                uriBuilder.queryParam("sessionToken", mSessionToken);
                SimpleDataModel<String> dataModel = new SimpleDataModel<>();
                // Errors inside this block become a failed model; the outer catch only covers
                // building the URL.
                try {

                    ResponseEntity<FileModel> response = MedService.restTemplate.exchange(uriBuilder.build().encode().toUri(), HttpMethod.GET, request, FileModel.class);
                    File dirs = new File(TALVADEX_DOCUMENTS_PATH);

                    // The name is appended as given; whether it stays inside the folder is checked
                    // before any write.
                    String path = TALVADEX_DOCUMENTS_PATH + "/" + mFileName;

                    // If there is no body, nothing is written, but the model below is still filled
                    // in as success with the computed path.
                    if (response.getBody() != null) {
                        // Example: type 3 with name "scan" writes "scan.png", while "scan.jpg" is
                        // left unchanged; the error field below always uses the name without the
                        // added suffix.
                        if (mFileType==3 && TextUtils.isEmpty(FileUtils.getExtension(mFileName))) {
                            path+=".png";
                        }

                        // The body bytes are treated as base64 text; malformed input throws
                        // IllegalArgumentException, which the inner catch turns into a failed
                        // model.
                        byte[] decodedString = Base64.decode(response.getBody().getBodyBytes(), Base64.DEFAULT);

                        // The check runs before the folder is created or the file is opened, so a
                        // rejected name leaves nothing on disk.
                        checkInDocumentsFolder(path);
                        dirs.mkdirs();
                        OutputStream output = new FileOutputStream(path);
                        output.write(decodedString);

                        output.flush();
                        // Закрываем потоки
                        output.close();
                    }
                    dataModel.setSuccess(true);
                    // The path includes any .png suffix that was added above.
                    dataModel.setResult(path);
                    dataModel.setError(TALVADEX_DOCUMENTS_NAME + "/" + mFileName);

                } catch (Exception e) {
                    e.printStackTrace();
                    dataModel.setSuccess(false);
                    dataModel.setError(e.getMessage());
                }

                return dataModel;

        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    private void downloadFile(UriComponentsBuilder uriBuilder) throws IOException {
        URL url = new URL(uriBuilder.build().encode().toString());

        URLConnection conection = url.openConnection();
        conection.setRequestProperty("sessionToken", mSessionToken);
        conection.connect();

        // Создадим поток ввода и вывода
        String path = TALVADEX_DOCUMENTS_PATH + "/" + mFileName;
        checkInDocumentsFolder(path);
        InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);
        File dirs = new File(TALVADEX_DOCUMENTS_PATH);
        dirs.mkdirs();

        // Указываем путь для записи файла
        OutputStream output = new FileOutputStream(path);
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
    }

    private void downloadImage(UriComponentsBuilder uriBuilder, HttpEntity<?> request) throws IOException {

    }

    /**
     * Canonical paths resolve "..", "." and symbolic links, so the comparison uses the real
     * location. Appending the separator keeps a sibling such as "Talvadex2/x" from passing as
     * inside "Talvadex". For example, the name "../other.pdf" resolves to the documents folder
     * itself, does not start with ".../Talvadex/", and throws. A canonical path can be computed
     * for a file that does not exist yet.
     */
    private static void checkInDocumentsFolder(String path) throws IOException {
        String basePath = new File(TALVADEX_DOCUMENTS_PATH).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        String targetPath = new File(path).getCanonicalPath();
        if (!targetPath.startsWith(basePath)) {
            throw new IOException("Invalid file name");
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start discards any earlier result and downloads again.
        forceLoad();
    }
}
