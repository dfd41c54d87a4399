/*
 * Posts a basic account-validation request with the phone number, document type and the ids of a
 * selfie and the front and back document images as JSON, and the session token in a SessionToken
 * header. The reply is mapped to an AccountValidationModel and tagged with the HTTP status code.
 * Fields are protected so AccountValidationExtendedLoader can reuse them when it builds its larger
 * body.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.directEmail.AccountValidationModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class AccountValidationLoader extends AsyncTaskLoader<Object>{

    public static final String ARG_SELFI_ID = "ARG_SELFI_ID";
    public static final String ARG_FRONT_ID = "ARG_FRONT_ID";
    public static final String ARG_BACK_ID = "ARG_BACK_ID";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    public static final String ARG_TYPE = "ARG_TYPE";

    /**
     * Sample value for the Type field; the document type travels as a string such as "0", not as a
     * number.
     */
    public static final String DOC_TYPE_DRIVER_LICENSE = "0";

    protected String mSessionToken;
    protected int mSelfiId;
    protected int mFrontId;
    protected int mBackId;
    protected String mPhoneNumber;
    protected String mType;

    public AccountValidationLoader(Context context, String sessionToken, String phone_number, String docType, int selfiId, int frontId, int backId) {
        super(context);
        mSessionToken = sessionToken;
        mPhoneNumber = phone_number;
        mType = docType;
        mSelfiId = selfiId;
        mFrontId = frontId;
        mBackId = backId;
    }

    /**
     * Returns null when any exception escapes the exchange or when the template returns no
     * response. Otherwise it returns a model whose status is always set.
     */
    @Override
    public AccountValidationModel loadInBackground() {

        try{
            AccountValidationModel model = null;
            final HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();
            // Errors while filling the JSON are logged, and the partial object is still sent.
            try {
                jsonObject.put("PhoneNumber", mPhoneNumber);
                jsonObject.put("Type", mType);
                jsonObject.put("SelfieImage", mSelfiId);
                jsonObject.put("Front", mFrontId);
                jsonObject.put("Back", mBackId);
            }catch (Exception e){
                Timber.e(e);
            }
            String jsonString = jsonObject.toString();

            final HttpEntity<?> entity = new HttpEntity<Object>(jsonString, headers);
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Validation/SendRequest");
            final ResponseEntity<AccountValidationModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    entity,
                    AccountValidationModel.class);
            // With no body, a blank model is created only to carry the status code; for example, a
            // 204 reply yields a model with status 204 and no other data.
            if(null != response) {
                if(null != response.getBody())
                    model = response.getBody();
                else
                    model = new AccountValidationModel();
                model.setHttpStatus(response.getStatusCode());
            }
            return model;
        }catch (Exception e){
            Timber.e(e);
        }

        return null;
    }

    /**
     * AsyncTaskLoader does not start work by itself, so forceLoad runs loadInBackground each time
     * the loader is started. Each start issues a new request instead of reusing an earlier result.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
