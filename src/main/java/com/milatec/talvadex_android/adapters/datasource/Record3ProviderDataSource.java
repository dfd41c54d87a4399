/*
 * Page-keyed Paging source for record providers, fetched from the "/Record3/Providers" path on
 * MedService.HOST_URL_2 with the session token in a header. Factory holds the token and creates a
 * new source each time Paging invalidates the old one. loadInitial requests page 1 at the
 * requested size and stores that size in loadedPageSize. loadAfter then requests following pages
 * with that stored size while the response's page info shows a next button. Results go to Paging
 * unchanged, and an exception during a load yields an empty page with no next key.
 */
package com.milatec.talvadex_android.adapters.datasource;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.milatec.talvadex_android.model.recordsData.RecordProviderModel;
import com.milatec.talvadex_android.model.recordsData.RecordProviderResponseModel;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class Record3ProviderDataSource extends PageKeyedDataSource<Integer, RecordProviderModel> {

    /**
     * Every source made by create() shares the one token given to the Factory.
     */
    public static class Factory extends DataSource.Factory<Integer, RecordProviderModel> {
        private final String authToken;

        public Factory(String authToken) {
            this.authToken = authToken;
        }

        @NonNull
        @Override
        public DataSource<Integer, RecordProviderModel> create() {
            return new Record3ProviderDataSource(authToken);
        }
    }

    private final String authToken;

    // Size used by the first load; later pages reuse it so page offsets line up.
    private int loadedPageSize;

    private Record3ProviderDataSource(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams, @NonNull LoadInitialCallback<Integer, RecordProviderModel> loadInitialCallback) {
        try {
            // fetches the initial portion of data at the requested page index.
            // this method ignores the key and always requests page 1
            loadedPageSize = loadInitialParams.requestedLoadSize;
            ResponseEntity<RecordProviderResponseModel> response = fetch(1, loadedPageSize);
            if (response == null || response.getBody() == null) {
                return;
            }

            final RecordProviderResponseModel data = response.getBody();
            // Page 1 leads to key 2 only when the page info shows a next button; null tells Paging
            // the list is complete.
            final Integer nextPageKey = data.getPageInfo().isNextButton() ? 2 : null;
            // A null previous key means loadBefore is never called for this source.
            loadInitialCallback.onResult(data.getResult(), null, nextPageKey);
        }
        catch (final Exception e) {
            // On an exception this load gets an empty, final page.
            Timber.e(e);
            loadInitialCallback.onResult(new ArrayList<>(), null, null);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, RecordProviderModel> loadCallback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, RecordProviderModel> loadCallback) {
        // fetches the data at the requested page index
        try {
            // Uses the size captured by loadInitial, not loadParams.requestedLoadSize, so every
            // request after the first asks for the same pageSize as page 1.
            ResponseEntity<RecordProviderResponseModel> response = fetch(loadParams.key, loadedPageSize);
            if (response == null || response.getBody() == null) {
                return;
            }

            final RecordProviderResponseModel data = response.getBody();
            // The key grows by one per loaded page, for example 2, then 3, until the next-button
            // flag is false.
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

    private ResponseEntity<RecordProviderResponseModel> fetch(int page, int size) {
        final HttpHeaders headers = new HttpHeaders();
        // The session token travels in a "SessionToken" header. The JSON content type is set
        // although the GET carries no body.
        headers.add("SessionToken", this.authToken);
        headers.setContentType(MediaType.APPLICATION_JSON);
        final HttpEntity<?> entity = new HttpEntity<>(null, headers);

        // For page 2 and size 20 the request goes to
        // ".../Record3/Providers?pageNumber=2&pageSize=20".
        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/Providers")
                .queryParam("pageNumber", String.valueOf(page))
                .queryParam("pageSize", String.valueOf(size));

        return MedService.restTemplate.exchange(builder.build().encode().toUri(),
                HttpMethod.GET,
                entity,
                RecordProviderResponseModel.class);
    }
}
