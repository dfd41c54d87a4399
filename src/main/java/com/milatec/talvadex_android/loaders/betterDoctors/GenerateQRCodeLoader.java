/*
 * Asks the server to generate a new code for a location broadcast with a POST to
 * /LocationBroadcasts/GenerateCode. The broadcast id goes in a query parameter and the session
 * token in a header. The reply comes back as GenerateQRModelData stamped with the HTTP status. On
 * success the loader also drops the cached QR data from preferences and sends a broadcast on the
 * QR-sharing action. A missing body or a logged exception yields null.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.GenerateQRModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GenerateQRCodeLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_BROADCAST_ID = "ARG_BROADCAST_ID";
    /**
     * Sent as the id query parameter and escaped by encode() when the URI is built.
     */
    private final String broadcastId;

    public GenerateQRCodeLoader(Context context, String broadcastId) {
        super(context);
        this.broadcastId = broadcastId;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            // The POST carries no body; the id travels only in the query string.
            HttpEntity<String> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/LocationBroadcasts/GenerateCode");
            builder.queryParam("id", broadcastId);
            ResponseEntity<GenerateQRModelData> response = MedService.restTemplate
                    .exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.POST,
                            entity,
                            GenerateQRModelData.class);

            if (response != null && response.getBody() != null) {
                GenerateQRModelData body = response.getBody();
                body.setHttpStatus(response.getStatusCode());
                if (body.getSuccess()) {
                    // clear the cached QR data after a new code was generated
                    PrefUtils.putObject("KEY_BROADCAST_QR_DATA", null);
                    // Sent after the cache entry is cleared, so a receiver that reads the cache in
                    // response finds it empty; the third argument is passed as null.
                    ContextExtKt.sendCustomBroadcast(
                            getContext(),
                            "com.milatec.talvadex_android.KEY_QR_SHARING",
                            null);
                }
                // Unsuccessful bodies are still returned with their status, without touching the
                // cache or sending the broadcast.
                return body;
            }
        } catch (Exception t) {
            Timber.e(t);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start requests a new code, since no earlier result is kept.
        forceLoad();
    }
}
