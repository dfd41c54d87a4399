/*
 * Asks the server to email a validation confirmation code to a given direct address by POSTing the
 * address as JSON, and returns the SendValidationCodeModel from the response body. The session
 * token header is added only when an authenticated user exists, so the request can go out without
 * one. No HTTP status is stored on the result. An empty body gives null, and so does any
 * exception, which is also logged.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.directEmail.SendValidationCodeModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class SendValidationCodeLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";

    /**
     * This holds the address to validate. The getter lets code that holds the loader read back
     * which address it was created for.
     */
    private String mDirectEmail;

    public String getDirectEmail() {
        return mDirectEmail;
    }

    public SendValidationCodeLoader(Context context, String directEmail) {
        super(context);
        mDirectEmail = directEmail;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // The header is skipped when there is no authenticated user, and the token is read
            // from that user's result when the load runs.
            if (Application.getInstance().getAuthenticatedUser() != null) {
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }

            JSONObject jsonObject = new JSONObject();
            // This put is not inside its own try, so a JSONException here ends the whole load and
            // returns null.
            jsonObject.put("DirectEmail", mDirectEmail);
            String jsonString = jsonObject.toString();

            HttpEntity<String> httpEntity = new HttpEntity<String>(jsonString, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/SendValidationConfirmCodeViaEmail");

            ResponseEntity<SendValidationCodeModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, httpEntity, SendValidationCodeModel.class);

            Object result = null;
            // The body is returned as it came, and a missing body or response gives null.
            if (response != null && response.getBody() != null) {
                result = response.getBody();
            }
            return result;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Each start forces a new request, which sends another code email.
        super.onStartLoading();
        forceLoad();
    }
}
