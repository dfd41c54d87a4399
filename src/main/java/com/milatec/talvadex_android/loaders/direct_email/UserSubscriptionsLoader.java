/*
 * Fetches the user's subscriptions from User/Subscriptions with a GET and returns a
 * UserSubscriptionsModel carrying the response's HTTP status. The session token is passed in by
 * the caller rather than read from the Application singleton, and each loader start sends a fresh
 * request.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.users.UserSubscriptionsModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UserSubscriptionsLoader extends AsyncTaskLoader<Object> {
    private String SessionToken;

    public UserSubscriptionsLoader(Context context, String SessionToken) {
        super(context);
        this.SessionToken = SessionToken;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", this.SessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            // Only headers are sent, and the token travels in the SessionToken header, not in the
            // URL.
            HttpEntity<String> request = new HttpEntity<>(headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Subscriptions");
            ResponseEntity<UserSubscriptionsModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, request, UserSubscriptionsModel.class);
            // A null entity, or any exception below, leads to a null return. An empty body instead
            // produces a blank model, so the status code still reaches the caller.
            if (responseEntity != null){
                UserSubscriptionsModel result;
                if (responseEntity.getBody() != null)
                    result = responseEntity.getBody();
                else
                    result = new UserSubscriptionsModel();
                result.setHttpStatus(responseEntity.getStatusCode());
                return result;
            }
        } catch (Exception e){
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
