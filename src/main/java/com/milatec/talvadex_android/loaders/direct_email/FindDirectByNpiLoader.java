/*
 * Looks up the Direct address record for an NPI with a GET request on a background thread. The
 * result is a FindDirectByNpiModel stamped with the HTTP status code, or null on any failure. The
 * loader is built either from a Doctor, whose NPI is read and which stays available through
 * getDoctor, or from a bare NPI string. A session token header is attached only when the
 * application has an authenticated user. Each start forces a new request.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.FindDirectByNpiModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class FindDirectByNpiLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_DOCTOR = "ARG_DOCTOR";

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

    /**
     * Appended to the URL path as given; set by both constructors.
     */
    private String mNpi;

    /**
     * Null when the String constructor was used; lets the consumer tell which doctor a result
     * belongs to.
     */
    public Doctor getDoctor() {
        return mDoctor;
    }

    private Doctor mDoctor;

    /**
     * doctor must be non-null, because its NPI is read here.
     */
    public FindDirectByNpiLoader(Context context, Doctor doctor) {
        super(context);
        mDoctor = doctor;
        mNpi = doctor.getNpi();
    }

    public FindDirectByNpiLoader(Context context, String npi) {
        super(context);
        mNpi = npi;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            // A GET with no body, so the content length is declared as zero.
            requestHeaders.setContentLength(0);

            // Without an authenticated user the lookup still runs, just with no SessionToken
            // header; a user whose getResult() is null throws here and the catch returns null.
            if (Application.getInstance().getAuthenticatedUser()!=null) {
            requestHeaders.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }

            // The NPI becomes a path segment; encode() later percent-encodes characters that are
            // illegal there, so a space becomes %20.
            UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/FindDirect/" + mNpi);
            HttpEntity<?> request = new HttpEntity<>(null, requestHeaders);

            ResponseEntity<FindDirectByNpiModel> response = MedService.restTemplate.exchange(uriBuilder.build().encode().toUri(), HttpMethod.GET, request, FindDirectByNpiModel.class);
            if (response != null && response.getBody() != null) {
                // The status is copied onto the body because only the body is returned to the
                // consumer.
                response.getBody().setHttpStatus(response.getStatusCode());
                return response.getBody();
            } else {
                return null;
            }

        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
