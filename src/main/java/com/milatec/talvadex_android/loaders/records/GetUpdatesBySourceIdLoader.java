/*
 * Fetches one page of updates for a provider id with a GET request on a background thread. The
 * reply is parsed into the same RecordsModelData3 type the record loaders use, and the HTTP status
 * is stored on it. The constructor stores the token, id and paging values, and onStartLoading
 * forces a load on each start. loadInBackground assembles headers, URI and query, then calls the
 * shared MedService rest template. Any exception is logged and the loader delivers null.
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

public class GetUpdatesBySourceIdLoader extends AsyncTaskLoader<Object> {
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    /**
     * Provider ID
     */
    public static final String ARG_PROVIDER_ID = "ARG_PROVIDER_ID";
    /**
     * Becomes the last path segment of the Update/GetBySourceId URI.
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
     * @param providerId - provider id
     * @param pageNumber - page number
     * @param pageSize - page size
     */
    public GetUpdatesBySourceIdLoader(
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
            // A GET with no body; the entity only supplies the headers.
            HttpEntity<?> requestEntity = new HttpEntity<Object>(null, requestHeaders);
            // With id 12, page 1 and size 20 the URI becomes
            // HOST_URL_2/Update/GetBySourceId/12?pageNumber=1&pageSize=20.
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Update/GetBySourceId/" + mProviderId);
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
                // The parsed body replaces the placeholder and gets the status code. If the body
                // is null, the setHttpStatus call throws and the method returns null.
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
        // Without this call the loader would start but never run loadInBackground; each start
        // triggers a fresh request.
        forceLoad();
    }
}
