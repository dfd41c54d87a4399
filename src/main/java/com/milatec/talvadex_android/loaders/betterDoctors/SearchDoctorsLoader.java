/*
 * Runs a paged doctor search against the directory URL held by Application and turns the reply
 * into a SearchDoctorsResult. The constructor converts a row offset into a page number that starts
 * at 1. loadInBackground sends the search string, page size and page number as query parameters
 * with no headers. It substitutes an empty model when no body arrives and hands the model to
 * toBetterDoctors. That method converts every DoctorModel, orders the list by full name with
 * sortList, and fills Metadata with the error state, a next-page signal and the count. Exceptions
 * are logged and give null, and every loader start forces a new request.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.SearchDoctorModelData;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorSearchModel;
import com.milatec.talvadex_android.model.betterDoctorData.Metadata;
import com.milatec.talvadex_android.model.betterDoctorData.SearchDoctorsResult;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * Search doctors by query loader
 */
public class SearchDoctorsLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_SKIP = "ARG_SKIP";
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_QUERY = "ARG_QUERY";
    public static final String ARG_USER_LOCATION = "ARG_USER_LOCATION";
    public static final String BOTTOM_LEFT_US_LOC = "25.80,-125.38";
    public static final String TOP_RIGHT_US_LOC = "49.95,-57.44";

    private final int mPage;
    private final int mPageSize;

    private final DoctorSearchModel mDoctorSearchModel;

    private static final String BetterDoctorFields = "npi,uid,profile(first_name,last_name,title,image_url),specialties(name),practices(visit_address(state,state_long),phones(number, type), email)";

    /**
     * skip, the number of rows already loaded, gives the page number (from 1, as the care-team
     * search pages this endpoint); userLocation is accepted but unused.
     */
    public SearchDoctorsLoader(Context context,
                               int skip,
                               int pageSize,
                               DoctorSearchModel doctorSearchModel,
                               String userLocation) {
        super(context);
        // Integer division rounds down: with pageSize 20, skip 0 gives page 1, skip 40 gives page
        // 3, and a partial offset of 25 still gives page 2. A pageSize of 0 throws
        // ArithmeticException here, in the constructor, outside loadInBackground's catch.
        this.mPage = skip / pageSize + 1;
        this.mPageSize = pageSize;
        this.mDoctorSearchModel = doctorSearchModel;
        // Gson serializes the whole search model only for this debug log line.
        Timber.d("----__: SearchDoctorsLoader1(model: %s)", new Gson().toJson(doctorSearchModel));
    }

    @Override
    public Object loadInBackground() {
        try {
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(Application.getInstance().getBestDoctorsUrl() + "/Doctor/Search");
            // A null doctorSearchModel throws here, inside the try, so the load logs the error and
            // returns null.
            builder.queryParam("query", mDoctorSearchModel.getSearchString());
            builder.queryParam("pageSize", mPageSize);
            builder.queryParam("pageNumber", mPage);
            ResponseEntity<SearchDoctorModelData> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, null, SearchDoctorModelData.class);
            // An absent body is replaced by a default model so that toBetterDoctors still runs and
            // the caller gets a result object rather than null.
            SearchDoctorModelData result = response != null && response.getBody() != null ? response.getBody() : new SearchDoctorModelData();
            return toBetterDoctors(result);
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

    private SearchDoctorsResult toBetterDoctors(SearchDoctorModelData result) {
        SearchDoctorsResult results = new SearchDoctorsResult();
        // The list is set before any check, so the result always carries a non-null list; it stays
        // empty when success is false or the reply has no rows.
        results.setDoctors(new ArrayList<Doctor>());

        if (result.getSuccess() && !result.getResult().isEmpty()) {
            for (DoctorModel doctor : (List<DoctorModel>) (List) result.getResult()) {
                results.getDoctors().add(TalvaDexUtils.toDoctor(doctor));
            }
        }
        // sortList reorders the same list in place and returns it.
        results.setDoctors(sortList(results.getDoctors()));
        Metadata metadata = new Metadata();
        metadata.setError(!result.getSuccess());
        metadata.setMessage(result.getError());
        // A limit equal to the number of doctors returned signals that another page exists; -1
        // marks the last page. getPageInfo() must be non-null, which an empty fallback model may not
        // guarantee.
        metadata.setLimit(result.getPageInfo().isNextButton() ? results.getDoctors().size() : -1);
        // Count is the number of converted doctors; sorting does not change it.
        metadata.setCount(results.getDoctors().size());
        results.setMetadata(metadata);
        return results;
    }

    /**
     * Bubble sort: each pass swaps adjacent pairs whose earlier name compares lower, so the list
     * ends in descending order by String.compareTo, which is case-sensitive. For ["Ann", "Bob"],
     * j=1 compares "Ann" with "Bob", gets a negative value and swaps to ["Bob", "Ann"]. Equal
     * names are never swapped, so they keep their order. getProfile() must be non-null for every
     * doctor, and the cost grows with the square of the list size.
     */
    private ArrayList<Doctor> sortList(ArrayList<Doctor> doctors) {
        int count = doctors.size();
        for (int i = 0; i < count; i++) {
            for (int j = 1; j < count - i; j++) {
                Doctor assist = doctors.get(j - 1);
                Doctor assist2 = doctors.get(j);
                if (assist.getProfile().getFirstNameAndLastName().compareTo(assist2.getProfile().getFirstNameAndLastName()) < 0) {
                    doctors.set(j - 1, assist2);
                    doctors.set(j, assist);
                }
            }
        }
        return doctors;
    }
}
