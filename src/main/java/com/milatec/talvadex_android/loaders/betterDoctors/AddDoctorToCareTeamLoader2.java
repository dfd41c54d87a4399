/*
 * Sends the same care-team POST as AddDoctorToCareTeamLoader, but reads every field straight from
 * a flat DoctorModel instead of a Doctor with a nested profile. The session token goes in a
 * SessionToken header and eleven doctor fields form the JSON body. The reply comes back as a
 * SimpleResponseModel stamped with the HTTP status. Any exception is logged and yields null, and
 * loading begins as soon as the loader is started.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class AddDoctorToCareTeamLoader2 extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_DOCTOR = "ARG_DOCTOR";
    private String mSessionToken;
    /**
     * Supplies all eleven body fields through plain getters; a null model makes loadInBackground
     * fail into the catch block and return null.
     */
    private DoctorModel mDoctor;

    public AddDoctorToCareTeamLoader2(Context context,
                                      final String sessionToken, DoctorModel doctor) {
        super(context);
        mSessionToken = sessionToken;
        mDoctor = doctor;
    }

    public DoctorModel getDoctor() {
        return mDoctor;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            // Keys are the same eleven that AddDoctorToCareTeamLoader sends to the same /CareTeam
            // path; a getter that returns null drops its key, because org.json's put removes a
            // mapping when given null.
            JSONObject careTeamData = new JSONObject();
            careTeamData.put("FirstName", mDoctor.getFirstName());
            careTeamData.put("LastName", mDoctor.getLastName());
            careTeamData.put("Title", mDoctor.getTitle());
            careTeamData.put("Specialty", mDoctor.getSpecialty());
            careTeamData.put("PhoneNumber", mDoctor.getPhoneNumber());
            careTeamData.put("ImageUrl", mDoctor.getImageUrl());
            careTeamData.put("DoctorUid", mDoctor.getDoctorUid());
            careTeamData.put("StateShort", mDoctor.getStateShort());
            careTeamData.put("StateLong", mDoctor.getStateLong());
            careTeamData.put("Npi", mDoctor.getNpi());
            careTeamData.put("DirectAddress", mDoctor.getDirectAddress());
            HttpEntity<String> requestEntity = new HttpEntity<>(careTeamData.toString(), headers);
            UriComponentsBuilder builder =
                    UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/CareTeam");
            // An empty model is the fallback, so a body-less reply still returns an object that
            // holds the HTTP status.
            SimpleResponseModel response = new SimpleResponseModel();
            ResponseEntity<SimpleResponseModel> responseEntity =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(),
                            HttpMethod.POST,
                            requestEntity,
                            SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                response = responseEntity.getBody();
            }
            response.setHttpStatus(responseEntity.getStatusCode());
            return response;
        } catch (Exception e) {
            // Exceptions from JSON building or the exchange are logged and turned into a null
            // result for the caller.
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start triggers a fresh load, since no earlier result is kept.
        forceLoad();
    }
}
