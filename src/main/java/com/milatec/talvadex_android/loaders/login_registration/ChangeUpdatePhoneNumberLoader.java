/*
 * Requests a phone number change for the signed-in user by POSTing a JSON body with the new number
 * and app type to the update-phone endpoint. The session token is read from the application's
 * authenticated user at load time, not passed in. The parsed SimpleResponseModel is returned, or
 * null on any failure. The resend and verify loaders in this package take the same mobile number
 * and read the token the same way.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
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

public class ChangeUpdatePhoneNumberLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";

    private final String mobile;

    public ChangeUpdatePhoneNumberLoader(final Context context, final String mobile) {
        super(context);
        this.mobile = mobile;
    }

    @Override
    public Object loadInBackground() {
        try {
            // If any link of this chain is null, the call throws inside the try and the loader
            // returns null without sending anything.
            final String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
            final HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", sessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);

            JSONObject params = new JSONObject();
            params.put("Mobile", mobile);
            // AppType comes from MedService.APP_TYPE, while the verify loader sends the literal
            // "Talvadex".
            params.put("AppType", MedService.APP_TYPE);

            // The JSONObject is serialized to a string, which a String entity sends as-is under
            // the JSON content type.
            final HttpEntity<String> requestEntity = new HttpEntity<>(params.toString(), requestHeaders);

            final UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/UpdatePhoneNumber");

            final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(urlBuilder.build().encode().toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
        } catch (Exception e) {
            // Timber logs the exception with its stack trace; the caller only sees null.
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
