/*
 * Revokes access to a shared record by POSTing the given PostSharedDoctorsRecord as JSON to the
 * record revoke endpoint. It returns the server's SimpleResponseModel with the HTTP status
 * attached. The record is captured at construction, and a null record returns null without sending
 * any request. Network or parsing failures are logged and also yield null. Each start of the
 * loader forces a new request.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.PostSharedDoctorsRecord;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class RevokeAccessLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_POST_DATA = "ARG_POST_DATA";
    private PostSharedDoctorsRecord sharedRecord;

    public RevokeAccessLoader(Context context, PostSharedDoctorsRecord sharedRecord) {
        super(context);
        this.sharedRecord = sharedRecord;
    }

    @Override
    public Object loadInBackground() {
        // Null here is the same result a failed request gives, so the caller cannot tell a missing
        // record from a server error.
        if (sharedRecord == null) {
            return null;
        }
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // With no authenticated user the request still goes out, just without a SessionToken
            // header; once a user exists, the chain below needs getResult() to be non-null.
            if (Application.getInstance().getAuthenticatedUser() != null) {
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }
            HttpEntity<PostSharedDoctorsRecord> entity = new HttpEntity<>(sharedRecord, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/RevokeAccess");
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null) {
                SimpleResponseModel result = response.getBody();
                result.setHttpStatus(response.getStatusCode());
                // No success flag is set here, unlike the QR-scan and start loaders; the result
                // keeps whatever success value the body carried.
                return result;
            }
        } catch (Exception e) {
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
