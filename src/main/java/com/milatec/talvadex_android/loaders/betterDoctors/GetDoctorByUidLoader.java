/*
 * Fetches doctor data by uid with a GET to the /Doctor path on MedService.HOST_URL_2. It returns
 * the raw SearchDoctorModelData body, or null when there is no body or an exception is logged. No
 * headers are sent, and unlike GetDoctorByIdLoader the reply is neither converted nor trimmed to
 * one doctor.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SearchDoctorModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetDoctorByUidLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_DOCTOR_UID = "ARG_DOCTOR_UID";
    private final String mDoctorId;

    public GetDoctorByUidLoader(Context context, String doctorId) {
        super(context);
        mDoctorId = doctorId;
    }

    @Override
    public Object loadInBackground() {
        try {
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Doctor");
            // The uid is escaped by encode() when the URI is built.
            builder.queryParam("uid", mDoctorId);
            ResponseEntity<SearchDoctorModelData> response = MedService.restTemplate
                    .exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            null,
                            SearchDoctorModelData.class);
            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
        } catch (Exception t) {
            Timber.e(t);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start sends the request again, since no earlier result is kept.
        forceLoad();
    }
}
