/*
 * Registers an account by phone number: loadInBackground copies five fields of the SignUpUserModel
 * into a hand-built JSON object and posts it to the phone registration endpoint. Only these keys
 * are sent, whatever else the model holds. The reply body is returned as a SimpleResponseModel; an
 * empty body or any exception yields null, and no HTTP status is stamped on the result.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SignUpUserModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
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

public class RegisterWithPhoneLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USER_NAME = "ARG_USER_MODEL";

    private final SignUpUserModel mUserModel;

    public RegisterWithPhoneLoader(Context context, SignUpUserModel userModel) {
        super(context);
        mUserModel = userModel;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);

            // The key names are the field names the server reads, so renaming one changes what is
            // sent; a getter that returns null leaves its key out, since org.json removes a
            // mapping put with a null value.
            JSONObject json = new JSONObject();
            json.put("PhoneNumber", mUserModel.getPhoneNumber());
            json.put("Email", mUserModel.getEmail());
            json.put("Password", mUserModel.getPassword());
            json.put("ConfrimPassword", mUserModel.getPasswordConfirmation());
            json.put("UserLevel", mUserModel.getUserLevel());

            HttpEntity<Object> requestEntity = new HttpEntity<>(json.toString(), queryHeaders);
            String apiUrl = MedService.HOST_URL_2 + "/Account/RegisterWithPhone";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);

            UriComponents uriComponents = bodyBuilder.build().encode();

            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {

                return responseEntity.getBody();
            }

        } catch (Exception e) {
            // Logged through Timber; the caller only sees null.
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad is needed because the base loader does not start any work when it is started.
        forceLoad();
    }

}
