/*
 * Fetches one page of records for a single record id on a background thread and returns them as a
 * RecordsModelData3 stamped with the HTTP status. The constructors store the session token, id,
 * paging values and an optional message id. onStartLoading forces a load each time the loader
 * starts. loadInBackground then builds a GET request with a SessionToken header, puts the id in
 * the path and the paging values in the query. Any exception is logged and yields null instead of
 * a model, so callers must cast the Object result and check it for null.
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

/**
 * Get records with messages loader
 */


public class GetRecordsByRecordIdLoader extends AsyncTaskLoader<Object> {
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    /**
     * Record ID
     */
    public static final String ARG_RECORD_ID = "ARG_RECORD_ID";
    private String mRecordId;

    /**
     * Message id
     */
    public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
    /**
     * Stays 0 when the five-argument constructor is used, which loadInBackground reads as no
     * message to target.
     */
    private long mMessageId;
    /**
     * Blue button id
     */
    public static final String ARG_BLUE_BUTTON_ID = "ARG_BLUE_BUTTON_ID";
    private String mBlueButtonID;
    /**
     * Page number
     */
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    private String mPageNumber;
    /**
     * Page size
     */
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    private String mPageSize;
    /**
     * Constructor
     * @param context - current context
     * @param sessionToken - session token
     * @param recordId - record id
     * @param pageNumber - page number
     * @param pageSize - page size
     */
    public GetRecordsByRecordIdLoader(
            Context context,
            String sessionToken,
            String recordId,
            String pageNumber,
            String pageSize
    ) {
        super(context);
        mSessionToken = sessionToken;
        mRecordId = recordId;
        mPageNumber = pageNumber;
        mPageSize = pageSize;

    }

    /**
     * Same as the five-argument constructor but also targets one message; only a value above zero
     * adds messageId to the query.
     */
    public GetRecordsByRecordIdLoader(
            Context context,
            String sessionToken,
            String recordId,
            String pageNumber,
            String pageSize,
            long messageId
    ) {
        super(context);
        mSessionToken = sessionToken;
        mRecordId = recordId;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mMessageId = messageId;
    }

    /**
     * Load in background
     *
     * @return Object response
     */
    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            // The GET carries no body; the entity exists only to pass the headers through
            // exchange.
            HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
            // The id is concatenated into the path before encoding. With id 42, page 1 and size 20
            // the URI becomes HOST_URL_2/Record3/GetById/42?pageNumber=1&pageSize=20, and
            // &messageId=7 is appended when mMessageId is 7.
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Record3/GetById/" + mRecordId);

            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);
            // Zero and negative ids count as "no message" and send no messageId.
            if (mMessageId > 0)
                builder.queryParam("messageId", mMessageId);

            // This fresh model is returned only when response is null; otherwise the parsed body
            // replaces it.
            RecordsModelData3 responseModel = new RecordsModelData3();
            ResponseEntity<RecordsModelData3> response =
                    MedService.restTemplate.exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            requestEntity,
                            RecordsModelData3.class);

            if (response != null) {
                // A null body makes the setHttpStatus call throw, which lands in the catch below
                // and yields null.
                responseModel = response.getBody();
                responseModel.setHttpStatus(response.getStatusCode());
            }

            return responseModel;
        } catch (Exception e) {
            L.e(e.toString());
        }

        // Reached only after an exception, so null is the failure signal callers see.
        return null;
    }

    /**
     * On start loading
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The base onStartLoading does not run the task, so forceLoad is what triggers the
        // request; every start fetches again instead of reusing an earlier result.
        forceLoad();
    }
}
