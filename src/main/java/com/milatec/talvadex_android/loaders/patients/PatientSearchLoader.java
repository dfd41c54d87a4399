/*
 * Searches patients on the second host with a GET to the doctor patient search endpoint. The
 * session token is sent as a header and the search text as the query parameter, and the reply is
 * mapped into SearchUserModelData from the users model package. Null is returned when the body is
 * missing or when anything throws.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.users.SearchUserModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class PatientSearchLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_QUERY = "ARG_QUERY";
    private String mSessionToken;
    private String mQuery;

    public PatientSearchLoader(Context context, String sessionToken, String query) {
        super(context);
        mSessionToken = sessionToken;
        mQuery = query;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<SearchUserModelData> responseEntity = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // add appends to any existing values for the header; on this fresh HttpHeaders it
            // holds just the one token.
            headers.add("SessionToken", mSessionToken);
            HttpEntity<String> requestEntity = new HttpEntity<>(null, headers);

            // The builder chain adds the query before encoding, so a query like "jo smith" is sent
            // as query=jo%20smith.
            UriComponentsBuilder builder =
                    UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Doctor/Patient/Search")
                    .queryParam("query", mQuery);

            responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, requestEntity, SearchUserModelData.class);
            // Both a missing response and a missing body lead to null.
            if(responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            } else {
                return null;
            }
        } catch (Exception e) {
            // The exception is logged as text and swallowed, so the caller only sees a null
            // result.
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
