/*
 * Sends a network request to another user by POSTing to the second host with that user's id as the
 * last path segment and the session token as a header. Whenever a response object exists, the
 * caller gets a SendNetworkModel carrying the HTTP status. Null comes back only when there is no
 * response or an exception is thrown.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.users.SendNetworkModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class UserSendNetworkLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";

    private String mSessionToken;
    private String mDestinationUserId;

    public UserSendNetworkLoader(Context context, String sessionToken, String destinationUserId) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mDestinationUserId = destinationUserId;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<SendNetworkModel> response = null;
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity requestParams = new HttpEntity(null, requestHeaders);

            // The destination id joins the path before encoding; encode() escapes characters such
            // as spaces in it.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Network/Send/" + mDestinationUserId);
            response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, requestParams, SendNetworkModel.class);
            // Stays null only if no response object comes back, which is what the final return
            // then passes on.
            SendNetworkModel model = null;
            if (response != null) {
                if (response.getBody() != null) {
                    model = response.getBody();
                } else {
                    // An empty model is made here so a reply without a body still carries its
                    // status code to the caller.
                    model = new SendNetworkModel();
                }
                // Set on both branches above, unlike the approve loader, which drops the status
                // when the body is missing.
                model.setHttpStatus(response.getStatusCode());
                return model;
            }
            return model;
        } catch (Exception e) {
            // Any exception is logged and turned into null, separate from the status-bearing
            // results above.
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
