/*
 * Sends a GET request with a first name, last name and zip code to the Mihin request endpoint on
 * the second host and delivers the parsed reply to the loader's caller. The session token goes in
 * a header and the three names go in the query string. A missing body and any exception both come
 * back as null, so a caller cannot tell them apart.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class BindToMihinLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_FIRST_NAME = "ARG_FIRST_NAME";
    public static final String ARG_LAST_NAME = "ARG_LAST_NAME";
    public static final String ARG_ZIP = "ARG_ZIP";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mZipCode;
    private String mFirstName;
    private String mLastName;
    private String mSessionToken;

    /**
     * Only stores the values; nothing is sent until the loader is started.
     */
    public BindToMihinLoader(Context context, String zipCode, String firstName, String lastName, String sessionToken) {
        super(context);
        this.mZipCode = zipCode;
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mSessionToken = sessionToken;
    }

    @Override
    public Object loadInBackground() {

        // Runs on the loader's worker thread; the result is handed back through the loader
        // framework, not returned to the UI thread directly.
        ResponseEntity<SimpleResponseModel> response = null;
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            requestHeaders.set("SessionToken", mSessionToken);
            // The entity carries no body, only the headers, because this call is a GET.
            HttpEntity requestParams = new HttpEntity(null, requestHeaders);

            UriComponentsBuilder builder
                    = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Mihin/RequestImmugate");
            // encode() below percent-encodes these values, so a first name such as "Ann Lee" goes
            // out as firstName=Ann%20Lee.
            builder.queryParam("firstName", mFirstName);
            builder.queryParam("lastName", mLastName);
            builder.queryParam("zip", mZipCode);

            response = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, requestParams, SimpleResponseModel.class);
            // A reply whose body is missing yields null, the same value the catch block returns.
            if(response != null && response.getBody() != null) {
                return response.getBody();
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure in building the URI or in the exchange is logged as text and not
            // rethrown.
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
