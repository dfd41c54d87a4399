/*
 * Looks up a location broadcast by a scanned code. On a background thread it sends an
 * authenticated GET to the broadcasts QR-scan endpoint, with the code as the last path segment. It
 * returns the parsed LocationBroadcastModelData, or null on any failure. onStartLoading forces a
 * fresh request each time the loader starts, so no earlier result is reused.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.LocationBroadcastModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class QrScanLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_CODE = "ARG_CODE";

    private final String code;

    public QrScanLoader(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // The session token is read when the load runs, not when the loader is built, so a
            // token replaced in between is the one sent.
            headers.add("SessionToken", Application.getInstance().getSessionToken());

            HttpEntity<Object> entity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/LocationBroadcasts/QrScan/");
            // The code becomes the path segment after the trailing slash; encode() below
            // percent-encodes characters a path may not hold, so a space becomes %20.
            builder.path(code);
            ResponseEntity<LocationBroadcastModelData> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, LocationBroadcastModelData.class);

            if (response != null && response.getBody() != null) {
                LocationBroadcastModelData result = response.getBody();
                result.setHttpStatus(response.getStatusCode());
                // Success is true only for exactly 200 OK; any other status, such as 201, leaves
                // it false even when a body arrived.
                result.setSuccess(response.getStatusCode() == HttpStatus.OK);
                return result;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // A missing body and any exception both end here, so callers must treat null as failure;
        // the exception itself only reaches the log.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
