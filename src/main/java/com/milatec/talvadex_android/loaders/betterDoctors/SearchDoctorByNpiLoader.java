/*
 * Fetches the doctor with a given NPI from the doctor-directory URL held by Application and
 * reshapes the reply into a SearchDoctorsByNpiResult. loadInBackground sends a GET with the NPI as
 * a query parameter. toBetterDoctors then converts only the first returned DoctorModel through
 * TalvaDexUtils and copies the success state and error text into Metadata. Any exception is logged
 * as text and null is returned. Each loader start forces a new request.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.SearchDoctorModelData;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.betterDoctorData.Metadata;
import com.milatec.talvadex_android.model.betterDoctorData.SearchDoctorsByNpiResult;
import com.milatec.talvadex_android.service.MedService;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * Search doctor by npi loader
 */
public class SearchDoctorByNpiLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_NPI = "ARG_NPI";

    private static final String BetterDoctorFields = "uid,profile(first_name,last_name,title,image_url),specialties(name),practices(visit_address(state,state_long),phones(number, type))";

    private final String mNpi;

    public SearchDoctorByNpiLoader(Context context, String npi) {
        super(context);
        this.mNpi = npi;
        Timber.d("----__: SearchDoctorByNpiLoader(npi: %s)", npi);
    }

    @Override
    public Object loadInBackground() {
        try {
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(Application.getInstance().getBestDoctorsUrl() + "/Doctor");
            builder.queryParam("npi", mNpi);
            // No HttpEntity is passed, so the request carries no SessionToken or content-type
            // header, unlike the broadcast loaders.
            ResponseEntity<SearchDoctorModelData> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, null, SearchDoctorModelData.class);
            if (response != null && response.getBody() != null) {
                SearchDoctorModelData result = response.getBody();
                return toBetterDoctors(result);
            }
        } catch (Exception e) {
            // Only the exception's toString() text is logged; the caller receives null.
            L.e(e.toString());
        }
        return null;
    }

    private SearchDoctorsByNpiResult toBetterDoctors(SearchDoctorModelData result) {
        SearchDoctorsByNpiResult results = new SearchDoctorsByNpiResult();
        // When success is true, getResult() must be non-null, or isEmpty throws and
        // loadInBackground returns null. The raw cast lets the list be iterated as DoctorModel
        // without a checked conversion, so an element of another type would fail here with
        // ClassCastException.
        if (result.getSuccess() && !result.getResult().isEmpty()) {
            for (DoctorModel doctor : (List<DoctorModel>) (List) result.getResult()) {
                results.setDoctors(TalvaDexUtils.toDoctor(doctor));
                // The break keeps only the first doctor: for a reply with three matches, only the
                // first is converted and set.
                break;
            }
        }
        Metadata metadata = new Metadata();
        // Error is the inverse of success, and the server's error text is copied whether or not
        // the call succeeded.
        metadata.setError(!result.getSuccess());
        metadata.setMessage(result.getError());
        results.setMetadata(metadata);
        return results;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
