/*
 * Loads one page of hospitals matching an optional search text and, on the first page only, puts
 * the user's connected hospitals in front of them. The search GET runs first. If it returns a body
 * and the page number is "1", a second GET with the same page values and headers fetches the
 * connected list. Its items are marked connected and given their provider id as id, then inserted
 * at the top. The merged HospitalsData is returned, or null if either request throws or the first
 * returns no body.
 */
package com.milatec.talvadex_android.loaders.hospitals;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;
import com.milatec.talvadex_android.model.hospitals.HospitalsData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetHospitalsLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_QUERY = "ARG_QUERY";

    private String mSessionToken;
    /**
     * Page number and size are kept as strings and passed to the query unchanged; the page number
     * must be exactly "1" for the connected list to be merged.
     */
    private String mPageNumber;
    private String mPageSize;
    private String mQuery;

    public GetHospitalsLoader(Context context, String sessionToken, String pageNumber, String pageSize, String query) {
        super( context);
        mSessionToken = sessionToken;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mQuery = query;
    }

    @Override
    public Object loadInBackground() {

        try {

            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<?> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/OneUp")
                    .queryParam("pageNumber", mPageNumber)
                    .queryParam("pageSize", mPageSize);

            // A null or empty query leaves the queryText parameter out of the URL entirely rather
            // than sending it empty.
            if (!TextUtils.isEmpty(mQuery)) {
                builder.queryParam("queryText", mQuery);
            }

            ResponseEntity<HospitalsData> response =
                    MedService.restTemplate.exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            entity,
                            HospitalsData.class
                    );

            if (response != null && response.getBody() != null) {

                HospitalsData hospitalsData = response.getBody();

                // The first page also lists the hospitals the user is already connected to, placed on top
                if(mPageNumber.equals("1")){
                    // The builder variable is reused for the connected-list URL, and the same
                    // entity, so the same session token, goes with this second request.
                    builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/OneUp/Associate")
                            .queryParam("pageNumber", mPageNumber)
                            .queryParam("pageSize", mPageSize);

                    final ResponseEntity<HospitalsData> connectedResponse =
                            MedService.restTemplate.exchange(
                                    builder.build().encode().toUri(),
                                    HttpMethod.GET,
                                    entity,
                                    HospitalsData.class
                            );
                    // If the connected request returns no body, the search page is returned alone.
                    if(connectedResponse != null && connectedResponse.getBody() != null) {

                        for (HospitalItem hospitalItem : connectedResponse.getBody().getResult()) {

                            hospitalItem.setConnected(true);
                            // Copying the provider id into id means code reading id from a
                            // connected entry gets the provider id.
                            hospitalItem.setId(hospitalItem.getOneUpProviderId());
                        }

                        // addAll at index 0 keeps the connected list's order ahead of the search
                        // results: 10 search results plus 3 connected give 13 items with the 3
                        // connected first. Nothing removes a hospital that appears in both lists.
                        hospitalsData.getResult().addAll(0, connectedResponse.getBody().getResult());
                    }
                }

                // The total count is logged through L.e, at error level, even on success.
                L.e("Total HospitalList:" + hospitalsData.getResult().size());

                return hospitalsData;

            }

        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
