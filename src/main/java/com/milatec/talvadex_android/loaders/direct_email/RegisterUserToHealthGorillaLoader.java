/*
 * Calls a registration endpoint under /Record3 with the user's session token and returns the
 * server's SimpleResponseModel tagged with the HTTP status. It sends a GET with no body and reads
 * the token from the Application singleton when the load runs. An empty body is replaced by a new
 * UserSubscriptionsModel, which the assignment shows must be a SimpleResponseModel subtype, so the
 * status can still be carried. Exceptions are logged and yield null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.users.UserSubscriptionsModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class RegisterUserToHealthGorillaLoader extends AsyncTaskLoader<Object> {

    public RegisterUserToHealthGorillaLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            // The entity holds only headers, since the GET has no payload.
            HttpEntity<String> httpEntity = new HttpEntity<>(headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/HealthGorilla/Register");

            ResponseEntity<SimpleResponseModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, httpEntity, SimpleResponseModel.class);

            SimpleResponseModel userSubscriptions = null;

            if (response != null) {
                // The body is returned as sent. The fallback object exists only to hold the
                // status.
                if (response.getBody() != null) {
                    userSubscriptions = response.getBody();
                } else {
                    userSubscriptions = new UserSubscriptionsModel();
                }
                // The status is set on whichever object was chosen, so a non-null result always
                // has one.
                userSubscriptions.setHttpStatus(response.getStatusCode());
            }

            return userSubscriptions;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Each start forces the registration call to run again.
        super.onStartLoading();
        forceLoad();
    }
}
