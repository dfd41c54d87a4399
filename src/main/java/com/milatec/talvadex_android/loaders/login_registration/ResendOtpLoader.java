/*
 * Asks the account service to send a new one-time code to the phone number held in a
 * SignUpUserModel. The number goes as the mobile query parameter of a POST with no body, and the
 * URI is escaped by hand before the request. The reply is returned as a SimpleResponseModel, or
 * null if the body is empty or any step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SignUpUserModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import java.net.URI;

import timber.log.Timber;

public class ResendOtpLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USER_NAME = "ARG_USER_MODEL";


    private final SignUpUserModel mUserModel;

    public ResendOtpLoader(Context context,SignUpUserModel userModel) {
        super(context);
        mUserModel = userModel;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);
            String apiUrl = MedService.HOST_URL_2 + "/Account/ResendOtp";
            HttpEntity<Object> requestEntity = new HttpEntity<>(null, queryHeaders);
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);
            bodyBuilder.queryParam("mobile",mUserModel.getPhoneNumber());
            // encode() percent-encodes the query but keeps "+", so it is escaped afterwards and a "+"
            // prefix in the number reaches the server as text rather than as a space.
            UriComponents uriComponents = bodyBuilder.build().encode();
            // Example: the number "+15551234567" leaves encode() as "mobile=+15551234567" and is
            // sent as "mobile=%2B15551234567". The replace acts on the whole URI string, so a "+"
            // anywhere else in the URL is rewritten too.
            URI requestUri = URI.create(uriComponents.toUriString().replace("+", "%2B"));

            // The prepared URI is passed as a URI object, so no further encoding step touches the
            // %2B.
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(
                    requestUri, HttpMethod.POST, requestEntity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start forces a fresh request, so a restarted loader issues another resend request.
        forceLoad();
    }

}
