/*
 * Associates the signed-in user with a provider by POSTing, without a body, to an association URL
 * that carries the provider id in its path, with the session token sent as a header. The request
 * runs on the loader's background thread and yields the parsed SimpleResponseModel, or null when
 * it fails.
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

public class AddHospitalLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_HOSPITAL_ID = "ARG_HOSPITAL_ID";

    private int mProviderId;
    private String mSessionToken;

    public AddHospitalLoader(Context context, String sessionToken, int providerId) {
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
            // Only headers are sent; the provider is named by the path, so the entity body stays
            // null.
            HttpEntity<?> requestEntity = new HttpEntity<>(null, requestHeaders);

            UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl( MedService.HOST_URL_2 + "/OneUp/Associate/" + mProviderId);

            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange( urlBuilder.build().encode().toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);

            // A response without a body falls through to the null return, the same value a thrown
            // exception produces.
            if (response != null && response.getBody() != null) {
                return response.getBody();
            }

        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached between runs, so every start of this loader issues the POST again.
        forceLoad();
    }
}
