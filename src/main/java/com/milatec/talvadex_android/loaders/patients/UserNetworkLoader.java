/*
 * Loads the user's full network from the second host with a GET, sending the session token as a
 * header. An optional filter string is passed as the type query parameter, and the reply is mapped
 * into UserNetworkModel. Any exception is logged through Timber and, like a missing body, ends in
 * the single null return at the bottom.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.users.UserNetworkModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UserNetworkLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    /**
     * Empty, so with this filter no type parameter is added and the whole network is requested.
     */
    public static final String FILTER_ALL = "";
    /**
     * These values are sent as the type query parameter, e.g. type=Caregiver.
     */
    public static final String FILTER_DOCTORS = "Caregiver";
    public static final String FILTER_PATIENTS = "Friend";
    private String mSessionToken;
    private String mFilter;

    public UserNetworkLoader(Context context, String sessionToken, String filter) {
        super(context);
        mSessionToken = sessionToken;
        mFilter = filter;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", mSessionToken);
            HttpEntity<String> requestEntity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder =
                    UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Network/Full");
            // TextUtils.isEmpty is true for both null and an empty string, so either one omits the
            // parameter.
            if(!TextUtils.isEmpty(mFilter)) builder.queryParam("type", mFilter);
            ResponseEntity<UserNetworkModel> result = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, requestEntity, UserNetworkModel.class);
            // Only a response with a body returns early; every other path falls through to the
            // null below.
            if(result != null && result.getBody() != null) return result.getBody();
        } catch (Exception e) {
            // Logged with Timber, unlike the other loaders here, which use L.
            Timber.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
