/*
 * Deletes a location broadcast by id with a DELETE request to the /LocationBroadcasts path,
 * passing the id as a query parameter. When an authenticated user exists, its session token is
 * added as a SessionToken header; otherwise the request goes out without one. A reply with a body
 * comes back as a SimpleResponseModel stamped with the HTTP status. A missing body or a logged
 * exception yields null.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class DeleteLocationBroadcastLoader extends AsyncTaskLoader<Object> {

    /**
     * Sent as the id query parameter and escaped by encode() when the URI is built.
     */
    private final String broadcastId;

    public DeleteLocationBroadcastLoader(Context context, String broadcastId) {
        super(context);
        this.broadcastId = broadcastId;
    }

    @Override
    public Object loadInBackground() {
        try {
            UserDetailModel userModel = Application.getInstance().getAuthenticatedUser();
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // Without a logged-in user the header is simply skipped, and the request is still
            // sent.
            if (userModel != null) {
                headers
                        .add("SessionToken", Application.getInstance().getAuthenticatedUser()
                                .getResult().getSessionToken());
            }
            HttpEntity<String> requestEntity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/LocationBroadcasts");
            builder.queryParam("id", broadcastId);
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.DELETE,
                    requestEntity,
                    SimpleResponseModel.class);

            // Only a reply with a body is returned, after the HTTP status has been copied onto it.
            if (response != null && response.getBody() != null) {
                SimpleResponseModel body = response.getBody();
                body.setHttpStatus(response.getStatusCode());
                return body;
            }
        } catch (Exception t) {
            Timber.e(t);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start forces a new request, since no earlier result is cached.
        forceLoad();
    }
}
