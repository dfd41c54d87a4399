/*
 * Removes the link between the signed-in user and a provider by sending a DELETE with no body to
 * the same association URL the add loader posts to, with the provider id in the path and the
 * session token in a header. The request runs off the main thread and yields the parsed
 * SimpleResponseModel, or null on any failure.
 */
package com.milatec.talvadex_android.loaders.hospitals;

import android.content.Context;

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

public class DisconnectHospitalLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_HOSPITAL_ID = "ARG_HOSPITAL_ID";

    private int mProviderId;
    private String mSessionToken;

    public DisconnectHospitalLoader(Context context, String sessionToken, int providerId) {
        super(context);
        mSessionToken = sessionToken;
        mProviderId = providerId;
    }

    @Override
    public Object loadInBackground() {
        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add( "SessionToken", mSessionToken );
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<?> requestEntity = new HttpEntity<>(null, requestHeaders);

            // The int id is appended as decimal text, so provider 42 gives a path ending in
            // /Associate/42.
            UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl( MedService.HOST_URL_2 + "/OneUp/Associate/" + mProviderId);

            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange( urlBuilder.build().encode().toUri(), HttpMethod.DELETE, requestEntity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }

        } catch (Exception e) {
            // Network errors, error statuses the template raises and parse failures all end here,
            // so null is the only failure signal the caller gets.
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is cached, so each time the loader starts the DELETE is sent again.
        forceLoad();
    }
}
