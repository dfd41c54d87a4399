/*
 * Records a purchase with the server in two steps that share one set of headers. First it POSTs a
 * request raising the user's level to Plus, then it POSTs a JSON billing record built from the
 * constructor arguments. The billing record goes to the Android validation endpoint or to the
 * NoValidation endpoint, depending on the validate flag. The level call's response is not
 * inspected, and the call is sent before the billing result is known. The billing response becomes
 * the loader's SimpleResponseModel result; a missing response or any exception gives null.
 */
package com.milatec.talvadex_android.loaders.billing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class PutBillingInfoLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_RECEIPT = "ARG_RECEIPT";
    public static final String ARG_BILLING_TYPE = "ARG_BILLING_TYPE";
    public static final String ARG_AMOUNT = "ARG_AMOUNT";
    public static final String ARG_SUBSCRIPTION_PERIOD = "ARG_SUBSCRIPTION_PERIOD";
    public static final String ARG_ONE_PURCHASE = "ARG_ONE_PURCHASE";
    public static final String SUB_PERIOD_1_MONTH = "onemonth";
    public static final String SUB_PERIOD_12_MONTH = "twelvemonths";
    public static final String ARG_PROMO_CODE_ID = "ARG_PROMO_CODE_ID";
    public static final String ARG_VALIDATE = "ARG_VALIDATE";
    public static final String BILLING_TYPE_SUBSCRIPTION = "Subscription";
    public static final String BILLING_TYPE_INITIAL = "Initial";

    private String mSessionToken;
    private String mReceipt;
    private float mAmount;
    private int mPromocodeID;
    private String mSubscriptionPeriod;
    private boolean mShouldValidate;

    private String mBillingType;

    /**
     * billingStr becomes the Receipt field, and a promoCodeId of -1 means no promo code is sent.
     */
    public PutBillingInfoLoader(Context context, String sessionToken, String billingStr, String billingType, String subPeriod, float amount, int promoCodeId, boolean validateFirst) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mReceipt = billingStr;
        this.mBillingType = billingType;
        this.mAmount = amount;
        this.mSubscriptionPeriod = subPeriod;
        this.mPromocodeID = promoCodeId;
        this.mShouldValidate = validateFirst;
    }

    @Override
    public SimpleResponseModel loadInBackground() {
        SimpleResponseModel toReturn = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject json = new JSONObject();
            try {
                json.put("Receipt", mReceipt);
                json.put("Amount", mAmount);
                json.put("Type", mBillingType);
                // The package id is fixed here and does not depend on any constructor argument.
                json.put("SubscriptionPackageId", 5);
                json.put("SubscriptionPeriodType", mSubscriptionPeriod);
                // The -1 sentinel drops the key: with promoCodeId 7 the body gains PromoCodeId 7,
                // and with -1 it has no PromoCodeId at all.
                if (mPromocodeID != -1) {
                    json.put("PromoCodeId", mPromocodeID);
                }
            } catch (Exception e) {
                // A failed put is only printed, so the request still goes out with whatever fields
                // were added before it.
                e.printStackTrace();
            }

            UriComponentsBuilder levelBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Update/Level");
            levelBuilder.queryParam("level", "Plus");
            // The level update carries an empty string body and its result is discarded; only an
            // exception from it stops the billing request.
            HttpEntity<?> levelEntity = new HttpEntity<>("", headers);
            MedService.restTemplate.exchange(levelBuilder.build().encode().toUri(), HttpMethod.POST, levelEntity, SimpleResponseModel.class);

            HttpEntity<?> entity = new HttpEntity<>(json.toString(), headers);
            String noValUrl = MedService.HOST_URL_2 + "/Billing/NoValidation";
            // validateFirst true selects /Billing/Android and false selects /Billing/NoValidation;
            // the body is the same either way.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(mShouldValidate ? MedService.HOST_URL_2 + "/Billing/Android" : noValUrl);
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);
            if (responseEntity != null) {
                if (responseEntity.getBody() != null) {
                    toReturn = responseEntity.getBody();
                } else {
                    toReturn = new SimpleResponseModel();
                }
                toReturn.setHttpStatus(responseEntity.getStatusCode());
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return toReturn;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
