/*
 * Fetches one page of the activity feed by POSTing the session token and paging values as JSON,
 * and returns the parsed Feeds model. The constructor stores the token, page size and page number
 * as strings. loadInBackground builds both the SessionToken header and a JSON body from them and
 * sends one request through MedService's shared RestTemplate. onStartLoading forces a new request
 * on every start, and any exception is logged and yields null.
 */
package com.milatec.talvadex_android.loaders.patient_posts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.patient_posts.Feeds;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetActivityFeedLoader extends AsyncTaskLoader<Object> {

    /**
     * Key names exposed for callers; nothing in this class reads them.
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";

    private String mSessionToken;
    /**
     * Kept as strings, so they go into the JSON as string values, e.g. "PageSize":"20" rather than
     * a number.
     */
    private String mPageSize;
    private String mPageNumber;

    public GetActivityFeedLoader(@NonNull Context context, String iSessionToken, String iPageSize, String iPageNumber) {
        super(context);
        mSessionToken = iSessionToken;
        mPageSize = iPageSize;
        mPageNumber = iPageNumber;
    }

    @Nullable
    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();
            // The token is sent both in the header and in the body. Android's JSONObject drops a
            // key whose value is null, so a null page number leaves PageNumber out of the body.
            jsonObject.put("SessionToken", mSessionToken);
            jsonObject.put("PageSize", mPageSize);
            jsonObject.put("PageNumber", mPageNumber);

            HttpEntity<String> entity = new HttpEntity<>(jsonObject.toString(), headers);

            // The path is appended with no separator, so API_URL must end in a slash for the URL
            // to be well formed.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.API_URL + "Consumers/me/GetActivityFeed");

            ResponseEntity<Feeds> responseModel;
            Feeds rvValue = new Feeds();

            responseModel = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    entity,
                    Feeds.class
            );

            if (responseModel != null) {
                if (responseModel.getBody() != null) {
                    // A parsed body is returned as is, without its HTTP status set; only the empty
                    // fallback below carries the status.
                    return responseModel.getBody();
                } else {
                    rvValue.setHttpStatus(responseModel.getStatusCode());
                }
            }

            return rvValue;
        } catch (Exception e) {
            L.e("GetActivityFeedLoader exception: " + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
