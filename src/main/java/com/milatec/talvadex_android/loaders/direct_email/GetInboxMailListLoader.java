/*
 * Fetches one page of the inbox mail list on a background thread and returns it as a
 * MailListModelData with the HTTP status set on it. The constructor stores the session token and
 * paging values. On each start, onStartLoading forces loadInBackground, which builds the headers
 * and query string, runs a GET through the shared MedService.restTemplate and copies the status
 * onto the body. Any exception is logged and yields null, so null covers both a failed call and a
 * missing response.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.directEmail.MailListModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetInboxMailListLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";

    /**
     * Paging values stay strings and go into the query unchanged, so nothing here checks that they
     * are numbers.
     */
    private String mSessionToken;
    private String mPageNumber;
    private String mPageSize;

    public GetInboxMailListLoader(Context context, String sessionToken, String pageSize, String pageNumber) {
        super(context);
        mSessionToken = sessionToken;
        mPageSize = pageSize;
        mPageNumber = pageNumber;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // A zero content length fits this GET, which is sent with a null body.
            headers.setContentLength(0);
            headers.add("SessionToken", mSessionToken);

            // For example, pageSize "20" and pageNumber "1" give HOST_URL_2 +
            // "/Direct/Inbox?pageSize=20&pageNumber=1".
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Inbox");
            builder.queryParam("pageSize", mPageSize);
            builder.queryParam("pageNumber", mPageNumber);

            HttpEntity<String> httpEntity = new HttpEntity<String>(null, headers);
            ResponseEntity<MailListModelData> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, httpEntity, MailListModelData.class);

            Object result = null;
            if (response != null) {
                // The status is copied onto the body so the caller reads both from the one
                // returned object.
                response.getBody().setHttpStatus(response.getStatusCode());
                result = response.getBody();
            }
            return result;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
