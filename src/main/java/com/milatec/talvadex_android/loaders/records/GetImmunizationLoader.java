/*
 * Fetches the user's immunization data from the Mihin/Immugate endpoint as raw JSON and builds an
 * ImmunizationResult from it. The token goes in the SessionToken header, and the constructor
 * supplies the only input. The body is fetched as a plain String and handed to
 * ImmunizationsParser, which turns it into the result type. Any exception from the network call or
 * from the parser is logged, and the loader then returns null. A missing body also yields null.
 * onStartLoading forces a fresh request each time the loader starts.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.recordsData.immunization.ImmunizationResult;
import com.milatec.talvadex_android.model.recordsData.immunization.ImmunizationsParser;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetImmunizationLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

    private String mSessionToken;

    public GetImmunizationLoader(Context context, String sessionToken) {
        super(context);
        this.mSessionToken = sessionToken;
    }

    @Override
    public Object loadInBackground() {
        ImmunizationResult result = null;

        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // set replaces any SessionToken value already present, whereas add would append a
            // second one.
            headers.set("SessionToken", mSessionToken);

            HttpEntity<Object> requestEntity = new HttpEntity<Object>(null, headers);

            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Mihin/Immugate");

            // The body is requested as a String instead of being mapped by the template, so
            // ImmunizationsParser controls how the JSON is read.
            ResponseEntity<String> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    requestEntity,
                    String.class);

            if (response != null && response.getBody() != null) {
                String json = response.getBody();
                ImmunizationsParser parser = new ImmunizationsParser();
                result = parser.deserialize(json);
            }

        } catch (Exception exception) {
            // Only toString() is logged, not the stack trace; null then reaches the caller for any
            // kind of failure.
            L.e(exception.toString());
            return null;
        }

        return result;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start triggers a new download, because the loader keeps no result between starts.
        forceLoad();
    }

}
