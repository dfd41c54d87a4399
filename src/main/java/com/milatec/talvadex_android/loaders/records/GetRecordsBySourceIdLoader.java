/*
 * Fetches one page of records for a source id with a GET request on a background thread and
 * returns them as a RecordsModelData3 carrying the HTTP status. The constructor stores the token,
 * id and paging values. onStartLoading forces a fresh load each time the loader starts, and
 * loadInBackground builds the request and parses the reply. Any exception is logged and turns into
 * a null result, so callers must null-check the Object they receive.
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

public class GetRecordsBySourceIdLoader extends AsyncTaskLoader<Object> {
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    /**
     * Source ID
     */
    public static final String ARG_SOURCE_ID = "ARG_SOURCE_ID";
    /**
     * Holds the id passed in as providerId; it becomes the last path segment of the request URI.
     */
    private String mProviderId;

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
     * @param providerId - source id
     * @param pageNumber - page number
     * @param pageSize - page size
     */
    public GetRecordsBySourceIdLoader(
            Context context,
            String sessionToken,
            String providerId,
            String pageNumber,
            String pageSize
    ) {
        super(context);
        mSessionToken = sessionToken;
        mProviderId = providerId;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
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
            // No body is sent; the entity only carries the SessionToken and content-type headers.
            HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
            // With id 9, page 2 and size 10 the URI becomes
            // HOST_URL_2/Record3/GetBySourceId/9?pageNumber=2&pageSize=10. A malformed base URL
            // makes fromHttpUrl throw, which ends in null.
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Record3/GetBySourceId/" + mProviderId);
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);
            RecordsModelData3 responseModel = new RecordsModelData3();
            ResponseEntity<RecordsModelData3> response =
                    MedService.restTemplate.exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            requestEntity,
                            RecordsModelData3.class);

            if (response != null) {
                // The parsed body replaces the placeholder model; if the body is null,
                // setHttpStatus throws and the method returns null through the catch.
                responseModel = response.getBody();
                responseModel.setHttpStatus(response.getStatusCode());
            }

            return responseModel;
        } catch (Exception e) {
            L.e(e.toString());
        }

        return null;
    }

    /**
     * On start loading
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The base onStartLoading does nothing, so forceLoad is what starts the background work;
        // every start triggers a new request.
        forceLoad();
    }
}
