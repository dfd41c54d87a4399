/*
 * Deletes one feed post on the server in the background and hands the outcome to the loader's
 * caller. The constructor captures the session token and post id. loadInBackground sends a single
 * DELETE through the shared MedService RestTemplate, and onStartLoading forces that request to run
 * on every start. The result is a SimpleResponseModel carrying the HTTP status, or null when
 * anything in the request throws.
 */
package com.milatec.talvadex_android.loaders.patient_posts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class DeleteActivityFeedLoader extends AsyncTaskLoader<Object> {

    /**
     * Public key names; this class never reads them, since its values arrive through the
     * constructor.
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_POST_ID = "ARG_POST_ID";

    private String mSessionToken;
    private int mPostId;

    public DeleteActivityFeedLoader(@NonNull Context context, String iSessionToken, int iPostId) {
        super(context);
        mSessionToken = iSessionToken;
        mPostId = iPostId;
    }

    @Nullable
    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            // The DELETE carries no body; the token travels only in the SessionToken header.
            HttpEntity<?> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Post");

            // A post id of 42 yields the path HOST_URL_2/Post/42.
            builder.pathSegment(Integer.toString(mPostId));

            ResponseEntity<SimpleResponseModel> responseModel;

            responseModel = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.DELETE,
                    entity,
                    SimpleResponseModel.class
            );

            SimpleResponseModel rvValue = new SimpleResponseModel();

            // If the response has no body, an empty model carries the HTTP status.
            if (responseModel != null) {
                if (responseModel.getBody() != null) {
                    rvValue = responseModel.getBody();
                }
                // The status is copied whether or not a body arrived, so callers can read it even
                // from the empty fallback model.
                rvValue.setHttpStatus(responseModel.getStatusCode());
            }

            return rvValue;
        } catch (Exception e) {
            L.e("PostImageToFeedLoader exception: " + e.getMessage());
        }

        // Reached only after an exception, so the caller sees null rather than a model.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A started AsyncTaskLoader does not run loadInBackground until forceLoad is called, so
        // each start issues a fresh DELETE.
        forceLoad();
    }
}
