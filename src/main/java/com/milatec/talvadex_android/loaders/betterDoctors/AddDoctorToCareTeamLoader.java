/*
 * Posts one doctor to the care-team endpoint on a background thread and returns the server's
 * reply. The constructor stores the session token and the Doctor. When the loader starts,
 * onStartLoading forces loadInBackground. That method flattens the doctor's profile, specialties,
 * phone, state and identifiers into a JSON body and sends it with the token in a SessionToken
 * header. It returns a SimpleResponseModel stamped with the HTTP status, or null after logging any
 * exception.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class AddDoctorToCareTeamLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_DOCTOR = "ARG_DOCTOR";
    private String mSessionToken;
    /**
     * Source of every field in the request body; it is read only inside loadInBackground, and a
     * null doctor or profile ends the load in the catch block with a null result.
     */
    private Doctor mDoctor;

    public Doctor getDoctor() {
        return mDoctor;
    }

    public AddDoctorToCareTeamLoader(Context context,
                                     final String sessionToken, Doctor doctor) {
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

            // org.json's put removes a key when given null, so any profile field the doctor lacks
            // is left out of the body instead of being sent as JSON null.
            JSONObject careTeamData = new JSONObject();
            careTeamData.put("FirstName", mDoctor.getProfile().getFirstName());
            careTeamData.put("LastName", mDoctor.getProfile().getLastName());
            careTeamData.put("Title", mDoctor.getProfile().getTitle());
            careTeamData.put("Specialty", mDoctor.getSpecialtiesAsString());
            careTeamData.put("PhoneNumber", mDoctor.getFirstLandlinePhoneNumber());
            careTeamData.put("ImageUrl", mDoctor.getProfile().getImageUrl());
            careTeamData.put("DoctorUid", mDoctor.getUid());
            careTeamData.put("StateShort", mDoctor.getShortState());
            careTeamData.put("StateLong", mDoctor.getLongState());
            careTeamData.put("Npi", mDoctor.getNpi());
            careTeamData.put("DirectAddress", mDoctor.getDirectAddress());
            HttpEntity<String> requestEntity = new HttpEntity<>(careTeamData.toString(), headers);
            UriComponentsBuilder builder =
                    UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/CareTeam");
            // Starts from an empty model so a reply without a body still produces a non-null
            // result that carries the status code.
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
            // Any failure while building or sending the request is logged and reaches the caller
            // only as a null result, with no exception and no status.
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing from an earlier load is cached or re-delivered, so each time the loader starts
        // it sends a new POST.
        forceLoad();
    }
}
