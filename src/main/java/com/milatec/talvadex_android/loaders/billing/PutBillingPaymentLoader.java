/*
 * Submits a BillingPayment to the Billing/Payment endpoint in the background. Before that, it
 * POSTs a request that raises the user's level to Plus, using the same session headers. The level
 * response is ignored, and an exception from either call ends the load with null. The payment's
 * own toJson output is the request body. The result is the payment response as a
 * SimpleResponseModel stamped with the HTTP status.
 */
package com.milatec.talvadex_android.loaders.billing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.billing.BillingPayment;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class PutBillingPaymentLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_PAYMENT = "ARG_PAYMENT";

    private final BillingPayment payment;

    public PutBillingPaymentLoader(Context context, BillingPayment payment) {
        super(context);
        this.payment = payment;
    }

    @Override
    public SimpleResponseModel loadInBackground() {
        SimpleResponseModel toReturn = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            // The session token comes from the Application singleton at load time rather than from
            // a constructor argument.
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            UriComponentsBuilder levelBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Update/Level");
            levelBuilder.queryParam("level", "Plus");
            HttpEntity<?> levelEntity = new HttpEntity<>("", headers);
            // Runs before the payment POST, so the level request is sent whatever the payment
            // outcome turns out to be.
            MedService.restTemplate.exchange(levelBuilder.build().encode().toUri(), HttpMethod.POST, levelEntity, SimpleResponseModel.class);

            HttpEntity<?> entity = new HttpEntity<>(payment.toJson(), headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Billing/Payment");
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);
            if (responseEntity != null) {
                if (responseEntity.getBody() != null) {
                    toReturn = responseEntity.getBody();
                } else {
                    // A bodiless response still yields a model so the status can be attached.
                    toReturn = new SimpleResponseModel();
                }
                toReturn.setHttpStatus(responseEntity.getStatusCode());
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // Stays null when the response itself was null or an exception was caught.
        return toReturn;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
