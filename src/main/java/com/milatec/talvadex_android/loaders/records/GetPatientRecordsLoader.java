/*
 * Loads one patient's records of a given type for a doctor, by calling
 * Doctor/Patients/Records3/{userId} with the record type as a query parameter. The constructor
 * stores the token, type, paging strings and user id. loadInBackground sends a GET with the token
 * in the SessionToken header and maps the reply to RecordsModelData3. It marks the model
 * successful only when its result list has entries, and copies in the HTTP status. If the reply
 * has no body, it returns an empty model, and it returns null when an exception is thrown.
 * onStartLoading forces a load on every start.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetPatientRecordsLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_USER_ID = "ARG_USER_ID";
    public static final String ARG_RECORD_TYPE = "ARG_RECORD_TEMPLATE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";

    private String mSessionToken;
    private String mRecordType;
    private String mPageNumber;
    private String mPageSize;
    private int mUserId;

    public GetPatientRecordsLoader(Context context, String sessionToken, String recordType, String pageNumber, String pageSize, int userId) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mRecordType = recordType;
        this.mPageNumber = pageNumber;
        this.mPageSize = pageSize;
        this.mUserId = userId;
    }

    @Override
    public Object loadInBackground() {
        try {

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", mSessionToken);

            HttpEntity<Object> requestEntity = new HttpEntity<Object>(null, headers);

            // The user id is part of the path. For example, id 57 with type "Labs" gives
            // HOST/Doctor/Patients/Records3/57?RecordType=Labs.
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Doctor/Patients/Records3/" + mUserId);
            builder.queryParam("RecordType", mRecordType);

            // This default object is what the caller gets when the response or its body is null;
            // success and status stay at the model's defaults.
            RecordsModelData3 modelData = new RecordsModelData3();

            ResponseEntity<RecordsModelData3> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    requestEntity,
                    RecordsModelData3.class);

            if(response != null && response.getBody() != null) {
                modelData = response.getBody();
                // A reply with a null or empty result list keeps success at its default, so
                // callers can treat "no records" separately from "records found".
                if(modelData.getResult() != null && !modelData.getResult().isEmpty()) {
                    modelData.setSuccess(true);
                }
                // The status is copied only when a body exists; the empty default model carries
                // none.
                modelData.setHttpStatus(response.getStatusCode());
            }

            return modelData;

        } catch (Exception exception) {
            // Any exception from the exchange or the model calls gives null, which is different
            // from the empty model returned for a missing body.
            L.e(exception.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
