/*
 * Asks the server to add one attachment of a Direct message to the user's records. The message id
 * and attachment index are path segments of a bodiless POST, authenticated by the SessionToken
 * header. The reply becomes a SimpleResponseModel tagged with its HTTP status.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class AddAttachmentToRecordsLoader extends AsyncTaskLoader<Object>{

    public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
    public static final String ARG_ATTACHMENT_INDEX = "ARG_ATTACHMENT_INDEX";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

    private String mSessionToken;
    private String mMessageId;
    /**
     * Kept as a string because it is only concatenated into the URL.
     */
    private String mAttachmentIndex;

    public AddAttachmentToRecordsLoader(Context context, final String sessionToken, final String messageId, final String attachmentIndex) {
        super(context);
        mSessionToken = sessionToken;
        mMessageId = messageId;
        mAttachmentIndex = attachmentIndex;
    }

    @Override
    public SimpleResponseModel loadInBackground() {

        try {
            SimpleResponseModel model = null;
            final HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);

            // The entity carries headers only; no body and no content type are set.
            final HttpEntity<?> entity = new HttpEntity<Object>(null, headers);
            // For message id abc and index 2 the path is /Direct/AddToRecords/abc/2; the values
            // are inserted raw before encode() runs.
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/AddToRecords/" + mMessageId + "/" + mAttachmentIndex);
            final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    entity,
                    SimpleResponseModel.class);
            // A reply with no body still gives a model, so the status code reaches the caller.
            // Null is returned only on an exception or a null response.
            if(null != response) {
                if(null != response.getBody())
                    model = response.getBody();
                else
                    model = new SimpleResponseModel();
                model.setHttpStatus(response.getStatusCode());
            }
            return model;
        }catch (Exception e){
            Timber.e(e);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
