/*
 * Posts a PostSharedRecord to /Record3/ShareRecords/BySectionTypes on a background thread and
 * returns the server's SimpleResponseModel with the HTTP status copied onto it. A null record
 * short-circuits to a null result without any network call. Exceptions and an empty body also
 * yield null. The session token is taken from the application's authenticated user when the load
 * runs.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.PostSharedRecord;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class PostSharedRecordsLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_POST_DATA = "ARG_POST_DATA";
    private final PostSharedRecord sharedRecord;

    public PostSharedRecordsLoader(Context context, final PostSharedRecord post) {
        super(context);

        this.sharedRecord = post;
    }

    @Override
    public Object loadInBackground() {
        // Checked before any request is built, so a null record never reaches the network.
        if (this.sharedRecord == null) {
            return null;
        }

        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);

            if (Application.getInstance().getAuthenticatedUser() != null) {
                // With no authenticated user the share is posted without a SessionToken header.
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }

            // The record object itself is handed to RestTemplate as the body with a JSON content
            // type, so its message converters do the serialization.
            HttpEntity<?> requestEntity = new HttpEntity<>(this.sharedRecord, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/ShareRecords/BySectionTypes");
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);

            if (responseEntity != null && responseEntity.getBody() != null) {
                // The status is attached only when a body exists; an empty body returns null and
                // the status is lost.
                responseEntity.getBody().setHttpStatus(responseEntity.getStatusCode());

                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start posts again, so restarting this loader repeats the share request.
        forceLoad();
    }
}
