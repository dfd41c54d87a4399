/*
 * Fetches the server's auth-URL response for one hospital and maps it to HospitalAuthToken. The
 * GET carries the session token in a header and the hospital id in the path. It runs on the
 * loader's background thread and yields the mapped body, or null when the call throws or returns
 * no body.
 */
package com.milatec.talvadex_android.loaders.hospitals;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.hospitals.HospitalAuthToken;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetHospitalAuthUrlLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_HOSPITAL_ID = "ARG_HOSPITAL_ID";

    private String mSessionToken;
    private int mHospitalId;

    public GetHospitalAuthUrlLoader(Context context, String sessionToken, int hospitalId) {
        super(context);
        mSessionToken = sessionToken;
        mHospitalId = hospitalId;
    }

    @Override
    public Object loadInBackground() {
        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add( "SessionToken", mSessionToken );
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<?> requestEntity = new HttpEntity<>(null, requestHeaders);

            // Integer.toString gives the same text as plain concatenation would, so id 7 ends the
            // path in /AuthUrl/7.
            UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl( MedService.HOST_URL_2 + "/OneUp/AuthUrl/" +  Integer.toString(mHospitalId) );

            ResponseEntity<HospitalAuthToken> response = MedService.restTemplate.exchange( urlBuilder.build().encode().toUri(), HttpMethod.GET, requestEntity, HospitalAuthToken.class);

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }

        } catch (Exception e) {
            // Exceptions are reduced to their toString in the log, and the method falls through to
            // null.
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start reruns the GET because no earlier result is kept.
        forceLoad();
    }
}
