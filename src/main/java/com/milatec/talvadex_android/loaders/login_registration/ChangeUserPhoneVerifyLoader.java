/*
 * Confirms a new mobile number by POSTing the number and the SMS code the user received to the
 * verify endpoint. The body also carries the device's current Firebase token, a device type and a
 * token type. That token is saved to preferences before the request is sent. The session token
 * comes from the application's authenticated user, and the result is the parsed
 * SimpleResponseModel, or null on any failure.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.firebase.iid.FirebaseInstanceId;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.PrefUtils;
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

public class ChangeUserPhoneVerifyLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_MOBILE = "ARG_MOBILE";
    public static final String ARG_SMS_CODE = "ARG_SMS_CODE";

    private final String mobile;
    private final String smsCode;

    public ChangeUserPhoneVerifyLoader(final Context context, final String mobile, final String smsCode) {
        super(context);
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    @Override
    public Object loadInBackground() {
        try {
            final String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
            final HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", sessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);

            // getToken() can return null while no token is available yet, and org.json's put with
            // a null value removes the key, so DeviceToken would then be left out of the body.
            final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            // The token is stored before the request, so it is kept even when verification later
            // fails.
            PrefUtils.put("KEY_GCM_NEW_TOKEN", refreshedToken);

            JSONObject params = new JSONObject();
            params.put("Mobile", mobile);
            params.put("Code", smsCode);
            params.put("DeviceToken", refreshedToken);
            // DeviceType is sent as the string "1", not as a number.
            params.put("DeviceType", "1");
            params.put("AppType", "Talvadex");
            params.put("TokenType", "Firebase");

            final HttpEntity<String> requestEntity = new HttpEntity<>(params.toString(), requestHeaders);

            final UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/VerifyCode");

            final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(urlBuilder.build().encode().toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
        } catch (Exception e) {
            // Every failure, including a null in the session chain or a JSON error, ends in a null
            // result.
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
