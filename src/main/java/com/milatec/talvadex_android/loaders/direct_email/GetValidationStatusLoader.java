/*
 * Asks the server for the current user's direct-email validation status and returns it as a
 * ValidationStatusResultModel with a success flag and the HTTP status. Unlike the loaders that
 * take a token argument, it reads the session token from the Application singleton when the load
 * runs. Success depends only on whether a body came back: a body is marked true, and no body gives
 * a new model marked false. Exceptions are logged and produce null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.directEmail.ValidationStatusResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetValidationStatusLoader extends AsyncTaskLoader<Object> {
    public GetValidationStatusLoader(Context context) {
        super(context);
    }

    @Override
    public ValidationStatusResultModel loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            // The entity holds only headers because this GET sends no body.
            HttpEntity<String> httpEntity = new HttpEntity<>(headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/ValidationStatus");

            ResponseEntity<ValidationStatusResultModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(),
                            HttpMethod.GET,
                            httpEntity,
                            ValidationStatusResultModel.class);

            ValidationStatusResultModel validationStatusResultModel = null;

            if (response != null) {
                // Any parsed body counts as success whatever the status code, so callers that care
                // about the code must also check the stored status.
                if (response.getBody() != null) {
                    validationStatusResultModel = response.getBody();
                    validationStatusResultModel.setSuccess(true);
                } else {
                    validationStatusResultModel = new ValidationStatusResultModel();
                    validationStatusResultModel.setSuccess(false);
                }
                // The status is set on both branches, so a non-null result always carries it.
                validationStatusResultModel.setHttpStatus(response.getStatusCode());
            }

            return validationStatusResultModel;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Forces a new status check on every start.
        super.onStartLoading();
        forceLoad();
    }
}
