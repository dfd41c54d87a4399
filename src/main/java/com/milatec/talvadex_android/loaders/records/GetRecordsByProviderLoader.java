/*
 * Searches the user's records by provider through Record3/SearchByProvider, one page at a time.
 * The provider, page number and page size from the constructor are sent as query parameters, and
 * the token goes in the SessionToken header. The reply is mapped to RecordsModelData3, which is
 * the same model used by the type-based record listing, and its HTTP status is copied in. The
 * loader returns null after logging when the body is empty or when any exception is thrown. Each
 * start of the loader forces a new search.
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

public class GetRecordsByProviderLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PROVIDER = "ARG_PROVIDER";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";

    private String mSessionToken;
    private String mProvider;
    private String mPageNumber;
    private String mPageSize;

    public GetRecordsByProviderLoader(Context context, String sessionToken, String provider, String pageNumber, String pageSize) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mProvider = provider;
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

            // For example, provider "Smith", page "2" and size "10" give
            // HOST/Record3/SearchByProvider?pageNumber=2&pageSize=10&provider=Smith, with the
            // values URL-encoded by encode().
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/SearchByProvider");
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);
            builder.queryParam("provider", mProvider);

            // Overwritten by the body whenever the exchange returns, so the caller never receives
            // this empty instance.
            RecordsModelData3 modelData = new RecordsModelData3();

            ResponseEntity<RecordsModelData3> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    requestEntity,
                    RecordsModelData3.class);

            if(response != null) {
                // A missing body sets modelData to null, and the status call then throws into the
                // catch, so the caller gets null.
                modelData = response.getBody();
                modelData.setHttpStatus(response.getStatusCode());
            }

            return modelData;

        } catch (Exception exception) {
            // Only the exception text is logged; network, HTTP and mapping failures all reach the
            // caller as null.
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
