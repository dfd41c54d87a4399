/*
 * Fetches the FHIR connectivity list from the second host with a GET that carries the session
 * token as a header. It reads the body as a raw string and turns it into the result through
 * FhirConnectivityListParser. A missing body, a network error or a parse error all end as null
 * after the error is logged.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.FhirConnectivityListParser;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class BindedTestLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    public BindedTestLoader(Context context, String sessionToken) {
        super(context);
        mSessionToken = sessionToken;
    }

    @Override
    public Object loadInBackground() {

        // The body is requested as plain String, so the server's JSON is not mapped by the
        // template but passed whole to the parser.
        ResponseEntity<String> response = null;
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            requestHeaders.set("SessionToken", mSessionToken);
            HttpEntity requestParams = new HttpEntity(null, requestHeaders);

            // No query parameters are added; the URL is the fixed list path.
            UriComponentsBuilder builder
                    = UriComponentsBuilder.fromHttpUrl (MedService.HOST_URL_2 + "/FhirConnectivity/List");
            response = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, requestParams, String.class);
            if(response != null && response.getBody() != null) {
                // A new parser is made on each load; anything it throws is caught below and
                // becomes null.
                return new FhirConnectivityListParser().deserialize(response.getBody());
            } else {
                return null;
            }
        } catch (Exception e) {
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
