/*
 * Page-keyed Paging source for the user's chat list, fetched from the "/SendBird/Chat" path on
 * MedService.HOST_URL_2 with the session token sent as a header. Factory holds the token and an
 * optional search string and creates a new source for each invalidation. loadInitial always
 * requests page 1 at the requested size and keeps that size in loadSize. loadAfter reuses that
 * size for pages key, key+1 and so on while the page info shows a next button. The ChatData
 * results go to Paging as received, and an exception during a load produces an empty, final page.
 */
package com.milatec.talvadex_android.adapters.datasource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.milatec.talvadex_android.model.chat.ChatData;
import com.milatec.talvadex_android.model.chat.ChatsModelData;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class ChatListDataSource extends PageKeyedDataSource<Integer, ChatData> {

    /**
     * create() runs on each invalidation, so a refreshed list keeps the same token and search
     * string.
     */
    public static class Factory extends DataSource.Factory<Integer, ChatData> {
        private final String authToken;
        private final String searchString;

        public Factory(String authToken, String searchString) {
            this.authToken = authToken;
            this.searchString = searchString;
        }

        @NonNull
        @Override
        public DataSource<Integer, ChatData> create() {
            return new ChatListDataSource(authToken, searchString);
        }
    }

    private final String searchString;
    private final String authToken;

    /**
     * Captured by loadInitial so every later page uses the same pageSize and page numbers stay
     * aligned with the first load.
     */
    private int loadSize;

    public ChatListDataSource(String authToken, String searchString) {
        this.authToken = authToken;
        this.searchString = searchString;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams, @NonNull LoadInitialCallback<Integer, ChatData> loadInitialCallback) {
        try {
            // fetches the initial portion of data at the requested page index.
            // this method ignores the key and always requests page 1
            loadSize = loadInitialParams.requestedLoadSize;
            ResponseEntity<ChatsModelData> response = fetch(1, loadSize);
            if (response == null || response.getBody() == null) {
                return;
            }

            final ChatsModelData data = response.getBody();
            // A next button on page 1 yields key 2 for the first loadAfter, and no next button
            // yields null, which stops further loading.
            final Integer nextPageKey = data.getPageInfo().isNextButton() ? 2 : null;
            // The previous key is null, so Paging never calls loadBefore, and the server's result
            // list is handed over without conversion.
            loadInitialCallback.onResult(data.getResult(), null, nextPageKey);
        }
        catch (final Exception e) {
            // On an exception the list gets an empty, final page.
            Timber.e(e);
            loadInitialCallback.onResult(new ArrayList<>(), null, null);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, ChatData> loadCallback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, ChatData> loadCallback) {
        // fetches the data at the requested page index
        try {
            ResponseEntity<ChatsModelData> response = fetch(loadParams.key, loadSize);
            if (response == null || response.getBody() == null) {
                return;
            }

            final ChatsModelData data = response.getBody();
            // Each call advances by one page, so key 2 yields 3 while the server reports a further
            // page.
            final Integer nextPageKey = data.getPageInfo().isNextButton()
                    ? loadParams.key + 1
                    : null;
            loadCallback.onResult(data.getResult(), nextPageKey);
        }
        catch (final Exception exception) {
            Timber.e(exception);
            loadCallback.onResult(new ArrayList<>(), null);
        }
    }

    private ResponseEntity<ChatsModelData> fetch(int page, int size) {
        final HttpHeaders headers = new HttpHeaders();
        // The token is sent in a custom "SessionToken" header rather than a query parameter. The
        // JSON content type is set even though the request has no body.
        headers.add("SessionToken", this.authToken);
        headers.setContentType(MediaType.APPLICATION_JSON);
        final HttpEntity<?> entity = new HttpEntity<>(null, headers);

        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat")
                .queryParam("pageNumber", String.valueOf(page))
                .queryParam("pageSize", String.valueOf(size));

        // The query parameter is left off entirely when the search string is null or empty, rather
        // than being sent blank.
        if (!TextUtils.isEmpty(searchString)) {
            builder.queryParam("query", this.searchString);
        }

        // Returns the whole ResponseEntity so the load methods can check for a missing body before
        // reading the page info.
        return MedService.restTemplate.exchange(builder.build().encode().toUri(),
                HttpMethod.GET,
                entity,
                ChatsModelData.class);
    }
}
