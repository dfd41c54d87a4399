/*
 * Registers a new account by posting the whole SignUpUserModel, serialized with Jackson, to the
 * register endpoint. Before serializing, loadInBackground fills the model's birthday string from
 * its date of birth, so the model passed to the constructor is changed in place. The reply becomes
 * a SimpleResponseModel that always carries the HTTP status when a response object exists, even
 * with an empty body; null is returned only when a step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SignUpUserModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

public class RegisterUserNameLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USER_NAME = "ARG_USER_MODEL";

    private SignUpUserModel mUserModel;

    public RegisterUserNameLoader(Context context, SignUpUserModel userModel) {
        super(context);
        mUserModel = userModel;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);

            if (mUserModel.getDateOfBirth() != null) {
                // Locale.US keeps the digits Latin whatever the device locale; the pattern has no
                // zone, so the device's local time is sent.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                // Example: a birth date of 5 March 1990 at midnight local time becomes
                // "1990-03-05T00:00:00"; with no date of birth, the birthday string keeps whatever
                // the model already held.
                mUserModel.setBirthdayString(df.format(mUserModel.getDateOfBirth()));
            }

            ObjectMapper mapper = new ObjectMapper();
            // Every property Jackson finds on SignUpUserModel goes into the body, including the
            // birthday string set above.
            String jsonString = mapper.writeValueAsString(mUserModel);
            HttpEntity<Object> requestEntity = new HttpEntity<>(jsonString, queryHeaders);

            String apiUrl = MedService.HOST_URL_2 + "/Account/Register";

            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);

            UriComponents uriComponents = bodyBuilder.build().encode();
            SimpleResponseModel response = new SimpleResponseModel();
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                response = responseEntity.getBody();
            }

            // The status is set even when the body was empty, so the caller can tell a bare error
            // reply from a failure that returned null.
            if (responseEntity != null) {
                response.setHttpStatus(responseEntity.getStatusCode());
            }

            return response;

        } catch (Exception e) {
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
