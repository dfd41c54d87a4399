/*
 * Completes a password reset on a background thread. It posts the reset code and email held in the
 * application's DynamicData together with the new password. Without DynamicData it returns null
 * before any request is made. Otherwise it returns the response body as a SimpleResponseModel, or
 * null when the body is missing or an exception is logged. No SessionToken header is sent.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.domain.DynamicData;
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

public class ConfirmPasswordLoader extends AsyncTaskLoader<Object> {

    public final static String ARG_PASSWORD = "ARG_PASSWORD";

    @NonNull
    private final String password;

    public ConfirmPasswordLoader(@NonNull Context context, @NonNull String password) {
        super(context);
        this.password = password;
    }

    @Override
    public Object loadInBackground() {
        try {
            DynamicData data = Application.getInstance().getDynamicData();
            // Returns early with no network call, because the code and email come only from this
            // object.
            if (data == null) return null;

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject paramsData = new JSONObject();
            paramsData.put("Code", data.getCode());
            paramsData.put("Email", data.getEmail());
            // The same value fills both Password and PasswordConfirmation, so the two always match
            // when they reach the server.
            paramsData.put("Password", password);
            paramsData.put("PasswordConfirmation", password);
            // Message is always sent as an empty string.
            paramsData.put("Message", "");
            HttpEntity<String> requestEntity = new HttpEntity<>(paramsData.toString(), headers);
            UriComponentsBuilder builder =
                    UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 +
                            "/Account/CompleteResetPassword");
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate
                    .exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.POST,
                            requestEntity,
                            SimpleResponseModel.class);
            // Unlike the care-team loaders, this one does not copy the HTTP status onto the
            // returned model.
            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start of the loader sends a new reset request, since no earlier result is cached.
        forceLoad();
    }
}
