/*
 * Deletes one insurance record by sending a DELETE to the insurance endpoint with the id as a
 * query parameter and the session token in a header. Unlike the phone loaders, it reads the token
 * through Application's getSessionToken helper. It returns the parsed SimpleResponseModel, or null
 * if the call throws or the response has no body.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class DeleteInsuranceLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_INSURANCE_ID = "ARG_INSURANCE_ID";

    private final Integer insuranceId;

    public DeleteInsuranceLoader(final Context context, final Integer insuranceId) {
        super(context);
        this.insuranceId = insuranceId;
    }

    @Override
    public Object loadInBackground() {
        try {
            final HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            requestHeaders.add("SessionToken", Application.getInstance().getSessionToken());
            final HttpEntity<?> requestEntity = new HttpEntity<>(null, requestHeaders);

            final UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Insurance");
            // The id is a query parameter rather than a path segment; id 12 gives
            // /Insurance?insuranceId=12.
            urlBuilder.queryParam("insuranceId", insuranceId);

            final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                    urlBuilder.build().encode().toUri(),
                    HttpMethod.DELETE,
                    requestEntity,
                    SimpleResponseModel.class
            );

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
        } catch (Exception e) {
            // Errors are logged through Timber and collapse into the null return.
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start of the loader sends the DELETE again, as no result is cached.
        forceLoad();
    }
}
