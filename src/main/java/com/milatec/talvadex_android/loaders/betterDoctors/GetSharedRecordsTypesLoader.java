/*
 * Asks /Record3/GetSharedRecordsTypes/{doctorId} for the record types shared with one doctor,
 * filtered by an expired flag. It returns the parsed SharedRecordTypeModelData, or null on any
 * failure. The session token is read from the application's authenticated user when the background
 * load runs, not passed in.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SharedRecordTypeModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetSharedRecordsTypesLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_DOCTOR_UID = "ARG_DOCTOR_UID";
    public static final String ARG_IS_EXPIRED = "ARG_IS_EXPIRED";
    private final String mDoctorId;
    /**
     * Boxed Boolean, passed to the query builder as is.
     */
    private final Boolean mIsExpired;

    public GetSharedRecordsTypesLoader(Context context, final String doctorId, Boolean isExpired) {
        super(context);

        this.mDoctorId = doctorId;
        this.mIsExpired = isExpired;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // Without an authenticated user the call goes out with no SessionToken header.
            if (Application.getInstance().getAuthenticatedUser() != null) {
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            // The doctor id is added as a path segment; a null id turns into the text "null".
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/GetSharedRecordsTypes/" + mDoctorId);
            // A boolean becomes its text form in the query, for example expired=true.
            builder.queryParam("expired", mIsExpired);
            ResponseEntity<SharedRecordTypeModelData> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, SharedRecordTypeModelData.class);

            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        // Null is returned both when the call throws and when the body is empty.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
