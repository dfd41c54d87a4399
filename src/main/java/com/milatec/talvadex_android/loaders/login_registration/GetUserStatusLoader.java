/*
 * Asks the account service for the status of the user behind a session token and returns it as a
 * UserDetailModel. The constructor keeps the token, onStartLoading forces a load, and
 * loadInBackground sends a single GET on a worker thread. The result is a model stamped with the
 * HTTP status when a response arrives, or null when any step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetUserStatusLoader extends AsyncTaskLoader<Object> {

    final public static String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private final String mSessionToken;

    public GetUserStatusLoader(Context context, String sessionToken) {
        super(context);
        mSessionToken = sessionToken;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            // No body is sent; the token travels only in the SessionToken header.
            HttpEntity<Object> requestEntity = new HttpEntity<>(null, requestHeaders);

            String apiUrl = MedService.HOST_URL_2 + "/User/Status";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);
            UriComponents uriComponents = bodyBuilder.build().encode();

            ResponseEntity<UserDetailModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.GET, requestEntity, UserDetailModel.class);

            // An empty reply body still gives a fresh model, so the caller can read the HTTP
            // status instead of getting null.
            UserDetailModel response = new UserDetailModel();
            if (responseEntity != null) {
                if (responseEntity.getBody() != null) {
                    response = responseEntity.getBody();
                }
                response.setHttpStatus(responseEntity.getStatusCode());
            }

            return response;
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The base loader starts no work on its own, so forceLoad makes each start send a new
        // request.
        forceLoad();
    }

}
