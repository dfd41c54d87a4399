/*
 * Doctor search for building a care team, sent to the "/Doctor/Search" path on
 * MedService.HOST_URL_2 with filters taken from a CareMember query. Factory reads the current
 * user's session token each time it creates a source, so a rebuilt source uses the token of that
 * moment. loadInitial fetches only page 1 at the requested size and passes null for both keys.
 * Paging therefore never calls loadBefore or loadAfter, and the list holds that one page. A null
 * result list becomes an empty list, and an exception becomes an empty, final page.
 */
package com.milatec.talvadex_android.adapters.datasource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SearchDoctorModelData;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.observable.CareMember;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class SearchCareTeamDataSource extends PageKeyedDataSource<Integer, DoctorModel> {
    /**
     * The Factory keeps only the query, because the token is looked up at creation time.
     */
    public static class Factory extends DataSource.Factory<Integer, DoctorModel> {
        private final CareMember query;

        public Factory(CareMember query) {
            this.query = query;
        }

        @NonNull
        @Override
        public DataSource<Integer, DoctorModel> create() {
            // Needs an authenticated user with a session result; the token is read through
            // Application on every create().
            final String authToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
            return new SearchCareTeamDataSource(authToken, query);
        }
    }

    private final CareMember query;
    private final String authToken;

    private SearchCareTeamDataSource(String authToken, CareMember query) {
        this.authToken = authToken;
        this.query = query;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams, @NonNull LoadInitialCallback<Integer, DoctorModel> loadInitialCallback) {
        // fetches the initial portion of data at the requested page index.
        // this method ignores the key and always requests page 1
        try {
            // Only one page is ever fetched, so the requested load size caps how many matching
            // doctors the list can show.
            ResponseEntity<SearchDoctorModelData> fromDetails = fetch(1, loadInitialParams.requestedLoadSize);

            if (fromDetails == null) {
                Timber.e("fromDetails is NULL on /Doctor/Search");
                return;
            }

            if (fromDetails.getBody() == null) {
                Timber.e("fromDetails.getBody() is NULL on /Doctor/Search. Reason: %s", fromDetails.getStatusCode().getReasonPhrase());
                return;
            }

            List<DoctorModel> result = fromDetails.getBody().getResult();
            // A null result becomes an empty list so onResult always receives a list.
            result = (result != null) ? result : new ArrayList<>();

            // Both keys null mark this page as the whole list.
            loadInitialCallback.onResult(result, null, null);
        }
        catch (final Exception e) {
            Timber.e(e);
            loadInitialCallback.onResult(new ArrayList<>(), null, null);
        }
    }

    // pagination is not implemented atm
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, DoctorModel> loadCallback) {
    }

    // pagination is not implemented atm
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, DoctorModel> loadCallback) {

    }

    private ResponseEntity<SearchDoctorModelData> fetch(int page, int size) {

        final HttpHeaders headers = new HttpHeaders();
        headers.add("SessionToken", this.authToken);
        headers.setContentType(MediaType.APPLICATION_JSON);
        final HttpEntity<?> entity = new HttpEntity<>(null, headers);

        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Doctor/Search")
                .queryParam("pageNumber", String.valueOf(page))
                .queryParam("pageSize", String.valueOf(size));

        // Each filter is sent only when it has a value. First name "Ann" and city "Reno" with no
        // other fields add just "&firstname=Ann&city=Reno" after the paging parameters.
        if (!TextUtils.isEmpty(query.getFirstName())) {
            builder.queryParam("firstname", query.getFirstName());
        }

        if (!TextUtils.isEmpty(query.getLastName())) {
            builder.queryParam("lastName", query.getLastName());
        }

        if (!TextUtils.isEmpty(query.getCity())) {
            builder.queryParam("city", query.getCity());
        }

        // The state is checked through its own isEmpty() and sent by its code; getState() must not
        // return null.
        if (!query.getState().isEmpty()) {
            builder.queryParam("state", query.getState().getCode());
        }

        if (!TextUtils.isEmpty(query.getFacility())) {
            // The facility field is sent under the server's "organizationName" parameter.
            builder.queryParam("organizationName", query.getFacility());
        }

        if (!TextUtils.isEmpty(query.getSpecialty())) {
            builder.queryParam("specialty", query.getSpecialty());
        }

        // A blocking GET whose whole response goes back to loadInitial, which logs and returns
        // when the response or its body is null.
        return MedService.restTemplate.exchange(builder.build().encode().toUri(),
                HttpMethod.GET,
                entity,
                SearchDoctorModelData.class);
    }
}
