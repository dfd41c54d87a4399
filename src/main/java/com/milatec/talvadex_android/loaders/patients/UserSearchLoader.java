/*
 * Runs a paged user search on the second host with a GET, sending the session token as a header.
 * The user type, search text, page size and page number all go in the query string, and the reply
 * is mapped into SearchUserModelData. A missing body or any exception gives null.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SearchUserModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class UserSearchLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_QUERY = "ARG_QUERY";
    /**
     * Sent as-is in the type parameter, so patients are searched with type=0 and doctors with
     * type=1.
     */
    public static final int USER_TYPE_PATIENT = 0;
    public static final int USER_TYPE_DOCTOR = 1;
    private String mSessionToken;
    /**
     * Page size and number are kept as strings and copied into the URL without any range check.
     */
    private String mPageSize;
    private String mPageNumber;
    private String mQuery;
    private int mUserType;

    /**
     * The int userType is stored directly; nothing checks it against the two constants above.
     */
    public UserSearchLoader(Context context, String sessionToken, String pageSize, String pageNumber, String query, int userType) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mPageSize = pageSize;
        this.mPageNumber = pageNumber;
        this.mQuery = query;
        this.mUserType = userType;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<SearchUserModelData> response = null;
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity requestParams = new HttpEntity(null, requestHeaders);

            // Parameters appear in the order they are added, so type 1, query "smith", size "20",
            // page "1" give /User/Search?type=1&query=smith&pageSize=20&pageNumber=1.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Search");
            builder.queryParam("type", mUserType);
            builder.queryParam("query", mQuery);
            builder.queryParam("pageSize", mPageSize);
            builder.queryParam("pageNumber", mPageNumber);

            response = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, requestParams, SearchUserModelData.class);
            // A response without a body gives null.
            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
            return null;
        } catch (Exception e) {
            // The exception is only logged; the caller receives null.
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
