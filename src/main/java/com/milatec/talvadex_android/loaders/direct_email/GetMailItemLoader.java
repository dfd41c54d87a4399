/*
 * Loads one mail message from either the inbox or the sent folder and wraps it in a
 * SentMailResultModel that carries the mail, a success flag, an error text and the HTTP status.
 * The boolean given at construction picks the folder path, and the mail id is added as the last
 * path segment. onStartLoading forces the request whenever the loader starts. Exceptions are
 * logged and give a null result, which the caller must treat as a failure.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.directEmail.MailModel;
import com.milatec.talvadex_android.model.directEmail.SentMailResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetMailItemLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_MAIL_ID = "ARG_MAIL_ID";
    public static final String ARG_IS_INBOX = "ARG_IS_INBOX";

    private String mSessionToken;
    private String mMailId;
    /**
     * True selects the Inbox folder path and false the Sent folder path.
     */
    private boolean mIsInbox;

    public GetMailItemLoader(Context context, String sessionToken, String mailId, boolean isInbox) {
        super(context);
        mSessionToken = sessionToken;
        mMailId = mailId;
        mIsInbox = isInbox;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.setContentLength(0);
            headers.add("SessionToken", mSessionToken);

            HttpEntity<String> httpEntity = new HttpEntity<String>(null, headers);
            UriComponentsBuilder builder;

            // The mail id is joined into the path as given; for example, id "42" with mIsInbox
            // true gives HOST_URL_2 + "/Direct/Folder/Inbox/42".
            if (mIsInbox) {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Folder/Inbox/" + mMailId);
            } else {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Folder/Sent/" + mMailId);
            }

            ResponseEntity<String> str = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET,
                    httpEntity,
                    String.class
            );

            ResponseEntity<MailModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, httpEntity, MailModel.class);

            SentMailResultModel sentMailResultModel = null;

            if (response != null) {
                // The wrapper is built whenever a response object exists, even for an error
                // status, so the body and status travel together.
                sentMailResultModel = new SentMailResultModel();
                sentMailResultModel.setResult(response.getBody());
                // Only 200 sets success and only 500 sets the fixed error text. Any other status
                // sets neither, which leaves both at the model's defaults.
                if (response.getStatusCode() == HttpStatus.OK) {
                    sentMailResultModel.setSuccess(true);
                } else if (response.getStatusCode() == HttpStatus.INTERNAL_SERVER_ERROR) {
                    sentMailResultModel.setError("Internal server error");
                }
                // The status is recorded in every case, so callers can branch on codes other than
                // the two handled above.
                sentMailResultModel.setHttpStatus(response.getStatusCode());
            }
            return sentMailResultModel;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Forces a new request on each start, since no result is cached.
        super.onStartLoading();
        forceLoad();
    }
}
