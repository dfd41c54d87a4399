/*
 * Stops broadcasting for a given check-in type. It sends an authenticated PUT with an empty body
 * to the stop endpoint, with the type as the checkIn query parameter. When the reply is marked
 * successful, it clears the broadcast saved under KEY_BROADCAST_DATA and sends the
 * wireless-sharing app broadcast. Whenever a body arrives, the reply is returned with its HTTP
 * status attached. Failures are logged and return null, and each loader start forces a new
 * request.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class StopLocationBroadcastLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_CHECK_IN_TYPE = "ARG_CHECK_IN_TYPE";

    private final int checkInType;

    public StopLocationBroadcastLoader(Context context, int checkInType) {
        super(context);
        this.checkInType = checkInType;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", Application.getInstance().getSessionToken());

            HttpEntity<Object> entity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/LocationBroadcasts/StopBroadCasting");
            builder.queryParam("checkIn", checkInType);
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.PUT, entity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null) {
                SimpleResponseModel result = response.getBody();
                result.setHttpStatus(response.getStatusCode());
                // When the body reports failure, the saved broadcast and any listeners are left
                // alone, but the result is still returned so the caller can inspect it.
                if (result.getSuccess()) {
                    // Clearing the saved broadcast drops its id, so the next start loader POSTs a
                    // new broadcast instead of PUTting to this one.
                    PrefUtils.putObject("KEY_BROADCAST_DATA", null);
                    ContextExtKt.sendCustomBroadcast(getContext(), "com.milatec.talvadex_android.KEY_WIRELESS_SHARING", null);
                }
                return result;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
