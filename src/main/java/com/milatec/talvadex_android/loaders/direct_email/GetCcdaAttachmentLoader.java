/*
 * Fetches a Direct message attachment in its Attachment3 form and returns it parsed as
 * RecordsModelData3, with the HTTP status attached. Depending on the constructor used, the
 * attachment is addressed either by message id plus index or by attachment id alone. A response
 * without a body still yields a non-null, empty model that carries the status. Null is returned
 * only when an exception is thrown.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetCcdaAttachmentLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_ATTACHMENT_INDEX = "ARG_ATTACHMENT_INDEX";
    public static final String ARG_ATTACHMENT_ID = "ARG_ATTACHMENT_ID";
    public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

    /**
     * The four-argument constructor sets the message id and index together, and the other
     * constructor sets only the attachment id; whichever pair is unused stays null.
     */
    private String mAttachmentIndex;
    private String mAttachmentId;
    private String mMessageId;
    private String mSessionToken;


    public GetCcdaAttachmentLoader(Context context, String token, String msgId, String index) {
        super(context);
        mSessionToken = token;
        mMessageId = msgId;
        mAttachmentIndex = index;
    }

    public GetCcdaAttachmentLoader(Context context, String token, String attachmentId) {
        super(context);
        mSessionToken = token;
        mAttachmentId = attachmentId;
    }

    /**
     * The return type is narrowed from Object to RecordsModelData3, which the loader's generic
     * Object type allows.
     */
    @Override
    public RecordsModelData3 loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            HttpEntity<?> request = new HttpEntity<>(null, requestHeaders);
            UriComponentsBuilder uriBuilder;
            // A null or empty attachment id selects the message/index form; for example, message
            // "m1" with index "0" requests /Direct/Attachment3/m1/0.
            if (TextUtils.isEmpty(mAttachmentId)) {
                uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Attachment3/" + mMessageId + "/" + mAttachmentIndex);
            } else {
                uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Attachment3/" + mAttachmentId);
            }

            ResponseEntity<RecordsModelData3> response = MedService.restTemplate.exchange(uriBuilder.build().encode().toUri(), HttpMethod.GET, request, RecordsModelData3.class);
            // Starts as an empty model so that a bodiless response can still report its status.
            RecordsModelData3 result = new RecordsModelData3();
            if (response != null) {

                if (response.getBody() != null) {
                    result = response.getBody();
                }

                // Applied to the parsed body or to the empty model, whichever is being returned.
                result.setHttpStatus(response.getStatusCode());
            }

            return result;

        } catch (Exception e) {
            // Any exception, including an error from the exchange, produces null instead of a
            // model.
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
