/*
 * Fetches one page of records tied to an update id on a background thread and returns them as a
 * RecordsModelData3 with the HTTP status copied in. The constructor only stores the token, id and
 * paging values. onStartLoading forces the load, and loadInBackground builds a GET with a
 * SessionToken header, the id as a path segment and paging in the query. Failures of any kind are
 * logged and produce null, which is the only failure signal callers receive.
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

public class GetRecordsByUpdateIdLoader extends AsyncTaskLoader<Object>{
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    /**
     * Update ID
     */
    public static final String ARG_UPDATE_ID = "ARG_UPDATE_ID";
    /**
     * Appended unchanged to the path, so the caller must supply a value the server accepts as a
     * single path segment.
     */
    private String mUpdateId;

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
     * @param updateId - update id
     * @param pageNumber - page number
     * @param pageSize - page size
     */
    public GetRecordsByUpdateIdLoader(
            Context context,
            String sessionToken,
            String updateId,
            String pageNumber,
            String pageSize
    ) {
        super(context);
        mSessionToken = sessionToken;
        mUpdateId = updateId;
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
            // The null body means only the headers travel with this GET.
            HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
            // With update id 5, page 1 and size 50 the URI becomes
            // HOST_URL_2/Record3/GetByUpdate/5?pageNumber=1&pageSize=50 after encode().
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Record3/GetByUpdate/" + mUpdateId);
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);
            RecordsModelData3 responseModel = new RecordsModelData3();
            ResponseEntity<RecordsModelData3> response =
                    MedService.restTemplate.exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            requestEntity,
                            RecordsModelData3.class);

            // When exchange returns, its body replaces the placeholder and receives the status
            // code. A null body throws here and ends in the catch.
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
     * On start loading
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start runs a new background load, because the base onStartLoading does not trigger
        // one by itself.
        forceLoad();
    }
}
