/*
 * Fetches one user's profile from /User/Profile/{docID} on a background thread. It returns the
 * UserDetailModel, or null when the call throws or the body is empty. Unlike the loaders that take
 * a token argument, it reads the session token from the application's authenticated user at load
 * time, so the request uses whoever is signed in when it runs.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetProfileByID extends AsyncTaskLoader<Object> {
    public static final String ARG_DOCTOR_UID = "ARG_DOCTOR_UID";
    private final String docID;

    public GetProfileByID(Context context, final String docID) {
        super(context);

        this.docID = docID;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // With no authenticated user the request is still sent, just without a SessionToken
            // header.
            if (Application.getInstance().getAuthenticatedUser() != null) {
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            }
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            // docID is joined into the path before encode(), so spaces become percent-escapes; a
            // null docID gives the literal segment "null".
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Profile/" + docID);
            ResponseEntity<UserDetailModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, UserDetailModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        // Null covers both exceptions and empty bodies.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
