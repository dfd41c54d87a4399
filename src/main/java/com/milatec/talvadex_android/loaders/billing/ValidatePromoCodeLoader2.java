/*
 * Validates a promo code for a subscription package id rather than a period, using the session
 * token held by the Application singleton. loadInBackground POSTs Code and SubscriptionPackageId
 * as JSON to ValidatePromoCode. It returns a ValidatePromoCodeModel whose success flag it sets
 * itself, based on whether the reply had a body. It returns null when no response comes back or
 * when anything throws.
 */
package com.milatec.talvadex_android.loaders.billing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.users.ValidatePromoCodeModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class ValidatePromoCodeLoader2 extends AsyncTaskLoader<Object> {
    public static final String ARG_PROMO_CODE = "ARG_PROMO_CODE";
    public static final String ARG_SUBSCRIPTION_PACKAGE_ID = "ARG_SUBSCRIPTION_PACKAGE_ID";

    private final String promoCode;
    /**
     * Being an Integer, this may be null; JSONObject.put with a null value removes the key, so the
     * body then lacks SubscriptionPackageId.
     */
    private final Integer subscriptionPackageId;

    public ValidatePromoCodeLoader2(Context context, String promoCode, Integer subscriptionPackageId) {
        super(context);
        this.promoCode = promoCode;
        this.subscriptionPackageId = subscriptionPackageId;
    }

    @Override
    public SimpleResponseModel loadInBackground() {
        ValidatePromoCodeModel toReturn = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject json = new JSONObject();
            try {
                json.put("Code", promoCode);
                json.put("SubscriptionPackageId", subscriptionPackageId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            HttpEntity<?> entity = new HttpEntity<>(json.toString(), headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Billing/ValidatePromoCode");
            ResponseEntity<ValidatePromoCodeModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity, ValidatePromoCodeModel.class);
            if (responseEntity != null) {
                if (responseEntity.getBody() != null) {
                    toReturn = responseEntity.getBody();
                    // Any reply with a body is marked successful here, replacing whatever success
                    // value the server sent.
                    toReturn.setSuccess(true);
                    toReturn.setHttpStatus(responseEntity.getStatusCode());
                } else {
                    toReturn = new ValidatePromoCodeModel();
                    // A bodiless reply becomes an empty model explicitly marked unsuccessful, with
                    // the status attached.
                    toReturn.setSuccess(false);
                    toReturn.setHttpStatus(responseEntity.getStatusCode());
                }
            } else return null;
        } catch (Exception e) {
            // Logged through Timber; the caller gets null rather than a partial model.
            Timber.e(e);
            return null;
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
