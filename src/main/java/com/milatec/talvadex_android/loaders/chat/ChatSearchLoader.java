/*
 * Searches chats by sending a GET with query, pageNumber and pageSize parameters to the search
 * endpoint, with the session token in a header. The reply is bound directly to ChatsModelData by
 * the rest template. Parameters are added raw and percent-encoded by build().encode(). It returns
 * the parsed body with its status, a blank ChatsModelData carrying only the status when the body
 * is empty, or null on exception.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ChatsModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class ChatSearchLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_SEARCH_STRING = "ARG_SEARCH_STRING";

    private String mSessionToken;
    private String mPageNumber;
    private String mPageSize;
    private String mSearchString;

    /**
     * The constructor takes pageSize before pageNumber, which is the reverse of the order in which
     * they are added to the query.
     */
    public ChatSearchLoader(Context context, String sessionToken, String pageSize, String pageNumber, String searchString) {
        super(context);

        mSessionToken = sessionToken;
        mPageSize = pageSize;
        mPageNumber = pageNumber;
        mSearchString = searchString;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.add("SessionToken", mSessionToken);
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/Search");
            // Values go in unencoded and encode() escapes them later, so a search for "a b" is
            // sent as query=a%20b.
            builder.queryParam("query", mSearchString);
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);

            // This pre-built default is returned when the body is empty, so the caller still gets
            // an object to read the status from.
            ChatsModelData data = new ChatsModelData();
            ResponseEntity<ChatsModelData> response = MedService.restTemplate.exchange(
                    builder.build()
                            .encode()
                            .toUri(),
                    HttpMethod.GET,
                    httpEntity,
                    ChatsModelData.class);

            if (null != response) {
                if (null != response.getBody()) {
                    data = response.getBody();
                }
                data.setHttpStatus(response.getStatusCode());
            }
            // When response is null, the untouched default is returned without any status set.
            return data;
        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start of the loader runs the search again.
        forceLoad();
    }
}
