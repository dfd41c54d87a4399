/*
 * Removes one doctor from the care team by sending a DELETE to the /CareTeam path. The doctor's
 * uid goes in the doctorUid query parameter and the session token in a SessionToken header, and
 * the request has no body. It returns the reply body as a SimpleResponseModel, or null when there
 * is no body or an exception occurs, which is logged.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import java.net.URLEncoder;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class DeleteDoctorFromCareTeamLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_DOCTOR = "ARG_DOCTOR";
    private String mSessionToken;
    /**
     * Only its uid is used, as the doctorUid query value.
     */
    private DoctorResultModel mDoctor;

    public DoctorResultModel getDoctor() {
        return mDoctor;
    }

    public DeleteDoctorFromCareTeamLoader(Context context,
                                          final String sessionToken, DoctorResultModel doctor) {
        super(context);
        mSessionToken = sessionToken;
        mDoctor = doctor;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> requestEntity = new HttpEntity<>(null, headers);
            // URLEncoder encodes the uid here, and build(true) below treats the components as
            // already encoded, so nothing is encoded twice; for example "a b/c" becomes "a+b%2Fc"
            // and reaches the URI unchanged.
            UriComponentsBuilder builder =
                    UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/CareTeam")
                            .queryParam("doctorUid", URLEncoder.encode(mDoctor.getDoctorUid(),
                                    "UTF-8"));
            ResponseEntity<SimpleResponseModel> responseEntity =
                    MedService.restTemplate.exchange(builder.build(true).toUri(),
                            HttpMethod.DELETE,
                            requestEntity,
                            SimpleResponseModel.class);
            // The HTTP status is not copied onto the body; a reply without a body falls through to
            // null just like a failure.
            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start of the loader issues a new DELETE, since no earlier result is kept.
        forceLoad();
    }
}
