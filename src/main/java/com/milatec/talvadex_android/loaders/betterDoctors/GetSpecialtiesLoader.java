/*
 * Searches /Speciality by name on a background thread. It returns the SpecialtiesModelData with
 * the HTTP status copied onto it, or null when the request throws or returns no body. The session
 * token comes from the application's authenticated user at load time.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SpecialtiesModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetSpecialtiesLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_QUERY = "ARG_QUERY";

    private String query;

    public GetSpecialtiesLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // No authenticated user means no SessionToken header, but the request is still made.
            if (Application.getInstance().getAuthenticatedUser() != null) {
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Speciality");
            // The search text is percent-encoded by encode() below, so a term like "Family
            // Medicine" goes out with its space escaped.
            builder.queryParam("name", query);
            ResponseEntity<SpecialtiesModelData> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, SpecialtiesModelData.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                // The status is copied onto the body so the caller can read it from the single
                // returned object; this happens only when a body exists.
                responseEntity.getBody().setHttpStatus(responseEntity.getStatusCode());
                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        // Null covers both exceptions and missing bodies, with no status available.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
