/*
 * Page-keyed Paging source for a record timeline, fetched from the "/Record3" path on
 * MedService.HOST_URL_2 filtered by a type string. Factory holds the session token and type and
 * creates a new source on each invalidation. loadInitial requests page 1 at the requested size and
 * stores that size in loadedPageSize. loadAfter requests later pages with the same size while the
 * page info shows a next button. Before each page goes to Paging, groupResult reshapes it into
 * date header rows, each followed by that date's records. An exception during a load gives an
 * empty page with no next key.
 */
package com.milatec.talvadex_android.adapters.datasource;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class Record3TimelineDataSource extends PageKeyedDataSource<Integer, RecordResult3Model> {

    /**
     * create() passes the same token and record type to every new source.
     */
    public static class Factory extends DataSource.Factory<Integer, RecordResult3Model> {
        private final String authToken;
        private final String type;

        public Factory(String authToken, String type) {
            this.authToken = authToken;
            this.type = type;
        }

        @NonNull
        @Override
        public DataSource<Integer, RecordResult3Model> create() {
            return new Record3TimelineDataSource(authToken, type);
        }
    }

    private final String authToken;
    private final String type;

    // Size used by the first load; later pages reuse it so page offsets line up.
    private int loadedPageSize;

    private Record3TimelineDataSource(String authToken, String type) {
        this.authToken = authToken;
        this.type = type;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams, @NonNull LoadInitialCallback<Integer, RecordResult3Model> loadInitialCallback) {
        try {
            // fetches the initial portion of data at the requested page index.
            // this method ignores the key and always requests page 1
            loadedPageSize = loadInitialParams.requestedLoadSize;
            ResponseEntity<RecordsModelData3> response = fetch(1, loadedPageSize);
            if (response == null || response.getBody() == null) {
                return;
            }

            final RecordsModelData3 data = response.getBody();
            // Key 2 is returned only when the first page reports a next button, so a single-page
            // timeline stops after page 1.
            final Integer nextPageKey = data.getPageInfo().isNextButton() ? 2 : null;
            // The list handed to Paging holds header rows plus records, so it can be longer than
            // the requested page size.
            loadInitialCallback.onResult(groupResult(data.getResult()), null, nextPageKey);
        }
        catch (final Exception e) {
            Timber.e(e);
            loadInitialCallback.onResult(new ArrayList<>(), null, null);
        }
    }

    // groups records by date, each group preceded by a header entry
    private List<RecordResult3Model> groupResult(List<RecordResult3Model> data) {
        // A null result list becomes an empty page instead of failing in the loop below.
        if (data == null) {
            return new ArrayList<>();
        }

        // LinkedHashMap keeps dates in the order they first appear, so groups follow the server's
        // record order.
        final Map<String, List<RecordResult3Model>> groups = new LinkedHashMap<>();
        for (final RecordResult3Model d : data) {
            // Records are grouped by their month-day-year text, so records from different times on
            // the same day fall into one group.
            final String date = Utils.getFormattedDate_MonthDayYear(d.getRealDate());
            // xmlType 1 marks a record row and xmlType 0 marks a header row.
            d.setXmlType(1);
            if (groups.get(date) == null) {
                groups.put(date, new ArrayList<>());
            }
            groups.get(date).add(d);
        }

        final List<RecordResult3Model> result = new ArrayList<>();
        // Grouping is done per page, so a date whose records span two pages gets a header on each
        // page. Records dated A, B, A become [header A, record 1, record 3, header B, record 2].
        for (final String k : groups.keySet()) {
            // The header is a new, otherwise empty RecordResult3Model carrying only its date text
            // in the group key.
            final RecordResult3Model rk = new RecordResult3Model();
            rk.setXmlType(0);
            rk.setGroupKey(k);
            result.add(rk);
            result.addAll(groups.get(k));
        }

        return result;
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, RecordResult3Model> loadCallback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, RecordResult3Model> loadCallback) {
        // fetches the data at the requested page index
        try {
            // The size comes from the first load so each page's pageNumber matches the server's
            // paging of page 1.
            ResponseEntity<RecordsModelData3> response = fetch(loadParams.key, loadedPageSize);
            if (response == null || response.getBody() == null) {
                return;
            }

            final RecordsModelData3 data = response.getBody();
            // Each page advances the key by one while the next-button flag is set, for example 2
            // to 3.
            final Integer nextPageKey = data.getPageInfo().isNextButton()
                    ? loadParams.key + 1
                    : null;
            loadCallback.onResult(groupResult(data.getResult()), nextPageKey);
        }
        catch (final Exception exception) {
            Timber.e(exception);
            loadCallback.onResult(new ArrayList<>(), null);
        }
    }

    private ResponseEntity<RecordsModelData3> fetch(int page, int size) {
        final HttpHeaders headers = new HttpHeaders();
        headers.add("SessionToken", this.authToken);
        headers.setContentType(MediaType.APPLICATION_JSON);
        final HttpEntity<?> entity = new HttpEntity<>(null, headers);

        // The type is added to every request, so each page is filtered the same way as page 1.
        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3")
                .queryParam("pageNumber", String.valueOf(page))
                .queryParam("pageSize", String.valueOf(size))
                .queryParam("type", type);

        return MedService.restTemplate.exchange(builder.build().encode().toUri(),
                HttpMethod.GET,
                entity,
                RecordsModelData3.class);
    }
}
