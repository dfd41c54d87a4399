/*
 * Uploads one local file to the server's temporary-file endpoint as multipart form data on a
 * background thread. The constructor stores the session token and the file. onStartLoading forces
 * the load, and loadInBackground posts the file under the form field "file". It then wraps the raw
 * string reply in an UploadAttachmentModel. Errors are logged through Timber and result in null
 * instead of a model.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.chat.UploadAttachmentModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.File;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UploadRecordsLoader extends AsyncTaskLoader<Object> {
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    /**
     * Attachment
     */
    public static final String ARG_ATTACHMENT = "ARG_ATTACHMENT";
    /**
     * The file to send. Its absolute path is resolved only when the load runs, so the file must
     * still exist at that time.
     */
    private File file;

    /**
     * Constructor
     * @param context - current context
     * @param sessionToken - session token
     * @param file - uploading file
     */
    public UploadRecordsLoader(Context context, String sessionToken, File file) {
        super(context);

        mSessionToken = sessionToken;
        this.file = file;

        Timber.v("-- constructor");
    }

    @Override
    public Object loadInBackground() {
        Timber.v("-- loadInBackground");
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
            // A null file makes getAbsoluteFile throw here, and the catch returns null.
            FileSystemResource value = new FileSystemResource(file.getAbsoluteFile());
            MultiValueMap<String, Object> formData = new LinkedMultiValueMap<>();
            // The part is wrapped in an HttpEntity with no headers of its own, so the form
            // converter derives its part headers from the resource.
            HttpEntity entity = new HttpEntity(value);
            // Multiple values under one key are allowed by the map, but exactly one part named
            // file is added here.
            formData.add("file", entity);
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/TempFile/Upload");
            HttpEntity<MultiValueMap<String, Object>> requestEntity =
                    new HttpEntity<MultiValueMap<String, Object>>(formData, requestHeaders);
            // The body is read as a plain String; no JSON mapping into a model happens for this
            // reply.
            ResponseEntity<String> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    requestEntity,
                    String.class);
            // The model is marked OK and successful whenever exchange returns without throwing;
            // the actual status code of the response is not read.
            UploadAttachmentModel model = new UploadAttachmentModel();
            model.setHttpStatus(HttpStatus.OK);
            model.setSuccess(true);
            // The raw response body, possibly null, is stored unparsed as the result.
            model.setResult(response.getBody());

            return model;
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start triggers a new upload, so restarting the loader sends the file again.
        forceLoad();
    }
}
