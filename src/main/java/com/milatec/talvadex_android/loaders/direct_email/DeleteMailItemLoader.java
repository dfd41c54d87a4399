/*
 * Deletes one Direct mail item from either the inbox or the sent folder by issuing an HTTP DELETE
 * whose path names the folder and the mail id. The session token goes in a header. The reply
 * becomes a SimpleMessageModel tagged with the HTTP status, or null is returned if the request
 * throws.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.users.SimpleMessageModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class DeleteMailItemLoader extends AsyncTaskLoader<Object>{

    public static final String ARG_MAIL_ID = "ARG_MAIL_ID";
    public static final String ARG_IS_INBOX = "ARG_IS_INBOX";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mMailId;
    private String mSessionToken;
    /**
     * Chooses the folder segment of the URL: true targets Inbox, false targets Sent.
     */
    private boolean mIsInbox;

    public DeleteMailItemLoader(Context context, final String sessionToken, final String mailId, final boolean isInbox) {
        super(context);
        mSessionToken = sessionToken;
        mMailId = mailId;
        mIsInbox = isInbox;
    }

    @Override
    public Object loadInBackground() {

        try {
            SimpleMessageModel model = null;
            final HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // The entity has no body, so the content length is set explicitly to zero alongside
            // the JSON content type.
            headers.setContentLength(0);
            headers.add("SessionToken", mSessionToken);

            final HttpEntity<?> entity = new HttpEntity<Object>(null, headers);
            final UriComponentsBuilder builder;
            // For mail id 42 with mIsInbox true, the URL ends in /Direct/Delete/Inbox/42; with
            // false, it ends in /Direct/Delete/Sent/42.
            if(mIsInbox){
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Delete/Inbox/" + mMailId);
            }else {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Delete/Sent/" + mMailId);
            }
            final ResponseEntity<SimpleMessageModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.DELETE,
                    entity,
                    SimpleMessageModel.class);
            // A reply without a body still produces a model, so the status code is not lost.
            if(null != response) {
                if(null != response.getBody())
                    model = response.getBody();
                else
                    model = new SimpleMessageModel();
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
