/*
 * Fetches one page of records filtered by a record type from the server on a background thread and
 * returns a RecordsModelData3 carrying the HTTP status. The constructor stores the token, type and
 * paging values. onStartLoading forces a load each time the loader starts. Unlike the id-based
 * loaders, nothing goes into the path: the type, page number and page size all travel as query
 * parameters. Any exception is logged and results in null.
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

public class GetRecordsLoader extends AsyncTaskLoader<Object> {
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;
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
     * Record type
     */
    public static final String ARG_RECORD_TYPE = "ARG_RECORD_TEMPLATE";
    /**
     * Sent as the type query parameter, not as a path segment.
     */
    private String mRecordType;
    /**
     * Constructor
     *
     * @param context - current context
     * @param sessionToken - session token
     * @param recordType - record type
     * @param pageNumber - page number
     * @param pageSize - page size
     */
    public GetRecordsLoader(
            Context context,
            String sessionToken,
            String recordType,
            String pageNumber,
            String pageSize
    ) {
        super(context);
        mSessionToken = sessionToken;
        mRecordType = recordType;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
    }

    /**
     * Sends a body-less GET with the SessionToken header. With type X, page 3 and size 25 the URI
     * is HOST_URL_2/Record2?type=X&pageNumber=3&pageSize=25. The parsed body is returned with the
     * status code set on it. Any exception, including a null body reaching setHttpStatus, is
     * logged and gives null.
     */
    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Record2");
            builder.queryParam("type", mRecordType);
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);
            // Returned as is only if exchange hands back a null response.
            RecordsModelData3 responseModel = new RecordsModelData3();
            ResponseEntity<RecordsModelData3> response =
                    MedService.restTemplate.exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            requestEntity,
                            RecordsModelData3.class);

            if (response != null) {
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
     * forceLoad makes every start issue a new request; the base implementation alone would not run
     * loadInBackground.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
