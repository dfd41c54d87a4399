/*
 * Removes a user from the network by sending a DELETE to the second host with the target user id
 * as the last path segment. The session token travels as a header and no request body is sent. The
 * reply is mapped into RejectNetworkModel and returned, or null when the body is missing or any
 * step throws.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.users.RejectNetworkModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class UserRemoveNetworkLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";
    private String mSessionToken;
    private String mDestinationUserId;
    public UserRemoveNetworkLoader(Context context, String sessionToken, String destinationUserId) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mDestinationUserId = destinationUserId;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<RejectNetworkModel> response = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity requestParams = new HttpEntity(null, headers);

            // The id is concatenated into the path; encode() percent-encodes characters such as
            // spaces, but a "/" in the id stays a path separator.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Network/Delete/" + mDestinationUserId);
            // DELETE carries the headers only, since the entity body is null.
            response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.DELETE, requestParams, RejectNetworkModel.class);
            // Without a body the result is null even if the server answered with a success status,
            // because the status is not kept.
            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
            return null;
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
