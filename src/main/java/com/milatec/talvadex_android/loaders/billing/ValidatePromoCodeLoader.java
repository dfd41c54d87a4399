/*
 * Checks a promo code against the server for a given subscription period in the background.
 * loadInBackground converts the period string to the SubscriptionPeriod enum and maps it through
 * AppUtils.periodStrForApi into the request body. It POSTs that body to ValidatePromoCode and
 * returns a ValidatePromoCodeModel stamped with the HTTP status. When a body came back, the model
 * also carries the period string it was asked about. It returns null when the period string does
 * not name an enum constant, when the request throws, or when no response comes back.
 */
package com.milatec.talvadex_android.loaders.billing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.AppUtils;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.billing.SubscriptionPeriod;
import com.milatec.talvadex_android.model.users.ValidatePromoCodeModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class ValidatePromoCodeLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PROMO_CODE = "ARG_PROMO_CODE";
    public static final String ARG_SUBSCRIPTION_PERIOD = "ARG_SUBSCRIPTION_PERIOD";

    private String mSessionToken;
    private String mPromoCode;
    private String mSubscriptionPeriod;

    /**
     * subPeriod must be the exact name of a SubscriptionPeriod constant, since it is passed to
     * valueOf.
     */
    public ValidatePromoCodeLoader(Context context, String sessionToken, String promoCode, String subPeriod) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mPromoCode = promoCode;
        this.mSubscriptionPeriod = subPeriod;
    }

    @Override
    public SimpleResponseModel loadInBackground() {
        SimpleResponseModel toReturn = null;
        try {
            // valueOf throws for an unknown or null name, and the outer catch turns that into a
            // null result before any request is sent.
            SubscriptionPeriod period = SubscriptionPeriod.valueOf(mSubscriptionPeriod);

            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject json = new JSONObject();
            try {
                json.put("Code", mPromoCode);
                json.put("SubscriptionPeriod", AppUtils.periodStrForApi(period));
            } catch (Exception e) {
                // A failed put is only printed, and the request still goes out with the fields
                // added before it.
                e.printStackTrace();
            }

            HttpEntity<?> entity = new HttpEntity<>(json.toString(), headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Billing/ValidatePromoCode");
            ResponseEntity<ValidatePromoCodeModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity, ValidatePromoCodeModel.class);
            if (responseEntity != null) {
                if (responseEntity.getBody() != null) {
                    // The original period string, not the API form sent in the body, is stored on
                    // the reply.
                    toReturn = responseEntity.getBody();
                    ((ValidatePromoCodeModel) toReturn).setPeriod(mSubscriptionPeriod);
                } else {
                    toReturn = new ValidatePromoCodeModel();
                }
                toReturn.setHttpStatus(responseEntity.getStatusCode());
            }
        } catch (Exception e) {
            // Only the exception message is logged, and toReturn stays null.
            L.e("ValidatePromoCodeLoader exception: " + e.getMessage());
        }
        return toReturn;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
