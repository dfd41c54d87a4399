/*
 * Loads one page of the user's records of a given type from the Record3 endpoint. The type, page
 * number and page size, all strings from the constructor, are sent as query parameters, and the
 * token goes in the SessionToken header. The reply is mapped to RecordsModelData3, and its HTTP
 * status is copied in. An empty body or any thrown exception makes the loader return null, after
 * the stack trace is printed. onStartLoading forces a fresh request on every start.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetRecords3Loader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_RECORD_TYPE = "ARG_RECORD_TEMPLATE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";

    private String mSessionToken;
    private String mRecordType;
    private String mPageNumber;
    private String mPageSize;

    public GetRecords3Loader(Context context, String sessionToken, String recordType, String pageNumber, String pageSize) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mRecordType = recordType;
        this.mPageNumber = pageNumber;
        this.mPageSize = pageSize;
    }

    @Override
    public Object loadInBackground() {
        try {

            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<Object> requestEntity = new HttpEntity<Object>(null, headers);

            // For example, type "Labs", page "1" and size "20" give
            // HOST/Record3?type=Labs&pageNumber=1&pageSize=20.
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3");
            builder.queryParam("type", mRecordType);
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);

            // Replaced by the response body whenever the exchange returns, so this default never
            // reaches the caller once a response exists.
            RecordsModelData3 modelData = new RecordsModelData3();

            ResponseEntity<RecordsModelData3> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    requestEntity,
                    RecordsModelData3.class);

            if(response != null) {
                // When the body is null, modelData becomes null and the status call below throws;
                // the catch then returns null.
                modelData = response.getBody();
                modelData.setHttpStatus(response.getStatusCode());
            }

            return modelData;

        } catch (Exception exception) {
            // Unlike the sibling loaders, this one prints the stack trace instead of logging
            // through L.
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
