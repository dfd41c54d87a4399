/*
 * Verifies the one-time code a user received and gets back the user's details as a
 * UserDetailModel. loadInBackground first reads the device's Firebase token and stores it in
 * preferences. It then posts the phone number, the code, the token and fixed device and app
 * markers as JSON. The body of the reply is returned, or null when it is empty or any step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.firebase.iid.FirebaseInstanceId;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.SignUpUserModel;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class VerifyOtpLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USER_NAME = "ARG_USER_MODEL";

    private final SignUpUserModel mUserModel;

    public VerifyOtpLoader(Context context, SignUpUserModel userModel) {
        super(context);
        mUserModel = userModel;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            // The token is saved before the request, so it is stored even if verification fails or
            // throws.
            PrefUtils.put("KEY_GCM_NEW_TOKEN", deviceToken);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Mobile", mUserModel.getPhoneNumber());
            jsonObject.put("Code", mUserModel.getCode());
            // A null token leaves the DeviceToken key out of the body, since org.json removes
            // mappings put with null.
            jsonObject.put("DeviceToken", deviceToken);
            // These three values are constants of the request, not read from the model.
            jsonObject.put("DeviceType", "1");
            jsonObject.put("AppType", "Talvadex");
            jsonObject.put("TokenType", "Firebase");
            HttpEntity<Object> requestEntity = new HttpEntity<>(jsonObject.toString(), queryHeaders);

            String apiUrl = MedService.HOST_URL_2 + "/Account/VerifyOtp";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);
            UriComponents uriComponents = bodyBuilder.build().encode();
            ResponseEntity<UserDetailModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.POST, requestEntity, UserDetailModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            // Logged through Timber; the caller gets null with no status.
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
