/*
 * Page-keyed Paging source that searches doctors by a free-text query, using the URL from
 * Application's getBestDoctorsUrl plus "/Doctor". Factory holds the query and builds a new source
 * each time Paging asks for one. loadInitial always fetches page 1 at the requested size and
 * stores that size in loadSize. loadAfter then fetches key, key+1 and so on with the same size
 * while the response's page info shows a next button. When the response reports success, each
 * page's DoctorModel results are converted to Doctor through TalvaDexUtils. An empty query, a null
 * response or an exception yields an empty, final page.
 */
package com.milatec.talvadex_android.adapters.datasource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.SearchDoctorModelData;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class BetterDoctorSearchDataSource extends PageKeyedDataSource<Integer, Doctor> {

    /**
     * Paging calls create() whenever the current source is invalidated, and every new source gets
     * the same search string.
     */
    public static class Factory extends DataSource.Factory<Integer, Doctor> {
        private final String searchString;

        public Factory(String searchString) {
            this.searchString = searchString;
        }

        @NonNull
        @Override
        public DataSource<Integer, Doctor> create() {
            return new BetterDoctorSearchDataSource(searchString);
        }
    }

    private final String searchString;

    /**
     * Set only by loadInitial and reused by loadAfter, so every page is requested with the same
     * pageSize and the page numbers map to consistent offsets.
     */
    private int loadSize;

    private BetterDoctorSearchDataSource(String searchString) {
        this.searchString = searchString;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams, @NonNull LoadInitialCallback<Integer, Doctor> loadInitialCallback) {
        // fetches the initial portion of data at the requested page index.
        // this method ignores the key and always requests page 1
        try {
            loadSize = loadInitialParams.requestedLoadSize;
            SearchDoctorModelData betterDoctorModelData = fetch(1, loadSize);
            if (betterDoctorModelData != null) {
                // The page info's next-button flag decides whether paging continues: true gives
                // key 2 for the first loadAfter, and false or null ends the list after page 1.
                final Integer nextPageKey = betterDoctorModelData.getPageInfo().isNextButton() ? 2 : null;
                // Passing null as the previous key tells Paging there is nothing before page 1, so
                // loadBefore is never called.
                loadInitialCallback.onResult(_toBetterDoctors(betterDoctorModelData), null, nextPageKey);
            } else {
                // fetch returns null for an empty query or a missing body, and an empty list with
                // both keys null shows an empty list that loads nothing more.
                loadInitialCallback.onResult(new ArrayList<>(), null, null);
            }
        }
        catch (final Exception exception) {
            // On an exception the list gets an empty, final page.
            Timber.e(exception);
            loadInitialCallback.onResult(new ArrayList<>(), null, null);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, Doctor> loadCallback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, Doctor> loadCallback) {
        // fetches the data at the requested page index
        try {
            // loadParams.key is the next key returned by the previous load, so the first call here
            // fetches page 2.
            SearchDoctorModelData betterDoctorModelData = fetch(loadParams.key, loadSize);
            Integer nextPageKey = null;
            if (betterDoctorModelData != null) {
                // For example, key 3 with the next button set gives 4 for the following call, and
                // key 3 without it ends paging.
                nextPageKey = betterDoctorModelData.getPageInfo().isNextButton()
                        ? loadParams.key + 1
                        : null;
                loadCallback.onResult(_toBetterDoctors(betterDoctorModelData), nextPageKey);
            } else {
                loadCallback.onResult(new ArrayList<>(), null);
            }
        }
        catch (final Exception exception) {
            Timber.e(exception);
            loadCallback.onResult(new ArrayList<>(), null);
        }
    }

    private SearchDoctorModelData fetch(int page, int size) {
        // A null or empty query skips the network call entirely, and both load methods treat the
        // null result as an empty, final page.
        if (TextUtils.isEmpty(searchString)) {
            return null;
        }

        // For query "smith", page 2 and size 20 this builds
        // ".../Doctor?query=smith&pageNumber=2&pageSize=20", and encode() percent-encodes spaces
        // and other reserved characters in the query.
        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(Application.getInstance().getBestDoctorsUrl() + "/Doctor");
        builder.queryParam("query", this.searchString);
        builder.queryParam("pageNumber", page);
        builder.queryParam("pageSize", size);

        // A blocking GET with no request entity, so no session header is sent on this search.
        final ResponseEntity<SearchDoctorModelData> fromDetails = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, null, SearchDoctorModelData.class);
        if (fromDetails != null && fromDetails.getBody() != null) {
            final SearchDoctorModelData data = fromDetails.getBody();
            // Copies the HTTP status from the response onto the model so callers of the data can
            // read it.
            data.setHttpStatus(fromDetails.getStatusCode());
            return data;
        }
        return null;
    }

    private List<Doctor> _toBetterDoctors(SearchDoctorModelData data) {
        final List<Doctor> doctors = new ArrayList<>();
        // Converts only when the success flag is set and the result list has items; otherwise the
        // page is an empty list.
        if (data.getSuccess() && !data.getResult().isEmpty()) {
            for (final DoctorModel d : data.getResult()) {
                doctors.add(TalvaDexUtils.toDoctor(d));
            }
        }

        return doctors;
    }

    // simplistic sorting, great for small datasets
    private List<Doctor> _sortList(List<Doctor> data) {
        int counter = data.size();
        for (int x = 0; x < counter; x++) {
            for (int y = 1; y < (counter - x); y++) {
                if (data.get(y - 1).getProfile().getFirstNameAndLastName().compareTo(data.get(y).getProfile().getFirstNameAndLastName()) < 0) {
                    Doctor temp = data.get(y - 1);
                    data.set((y - 1), data.get(y));
                    data.set(y, temp);
                }
            }
        }
        return data;
    }
}
