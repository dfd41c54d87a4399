/*
 * Asks the account service whether a password is valid, working on a background thread through
 * AsyncTaskLoader. The password given to the constructor is sent as a small JSON body in one POST,
 * and the reply is parsed into a SimpleResponseModel. Unlike loaders that stamp an HTTP status on
 * their result, this one returns the body as it is, or null when the body is empty or any step
 * throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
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

public class PasswordCheckLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_PASSWORD = "ARG_PASSWORD";

    private String mPassword;

    public PasswordCheckLoader(Context context, String password) {
        super(context);
        mPassword = password;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);

            JSONObject json = new JSONObject();
            // The body is {"Password": value}; a null password is dropped by org.json, which
            // removes a key put with a null value, so "{}" is sent.
            json.put("Password", mPassword);

            HttpEntity<Object> requestEntity = new HttpEntity<>(json.toString(), queryHeaders);

            String apiUrl = MedService.HOST_URL_2 + "/Account/PasswordIsValid";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);

            UriComponents uriComponents = bodyBuilder.build().encode();

            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }

        } catch (Exception e) {
            // The exception text goes to L.e and the method falls through to return null.
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
