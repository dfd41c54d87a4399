/*
 * Fetches the billing information for the current session from the Billing endpoint in the
 * background, filtered to the Plus subscription type. loadInBackground sends an authenticated GET
 * and returns a BillingInfoModel stamped with the HTTP status. It returns null when the call
 * throws or yields no response.
 */
package com.milatec.talvadex_android.loaders.billing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.billing.BillingInfoModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetBillingInfoLoader extends AsyncTaskLoader<Object> {
    public GetBillingInfoLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        BillingInfoModel toReturn = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            // Reads the token from the Application singleton at load time, so a token set after
            // construction is still picked up.
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<?> entity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Billing");
            builder.queryParam("subscriptionType", "Plus");
            ResponseEntity<BillingInfoModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, BillingInfoModel.class);
            if (responseEntity != null) {
                if (responseEntity.getBody() != null) {
                    toReturn = responseEntity.getBody();
                } else {
                    // An empty body still produces a model, so the status set below has somewhere
                    // to go.
                    toReturn = new BillingInfoModel();
                }
                toReturn.setHttpStatus(responseEntity.getStatusCode());
            }
        } catch (Exception e) {
            // Logged through Timber; toReturn is then still null and is returned as such.
            Timber.e(e);
        }
        return toReturn;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a fresh load each time the loader is started.
        forceLoad();
    }
}
