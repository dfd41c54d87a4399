/*
 * Fetches the signed-in user's network list from /Network with type=1 on a background thread,
 * using the session token given at construction. It returns the parsed UserNetworkModel2, or null
 * on any failure. It makes the same request GetDoctorsLoader uses for its merge, but without
 * converting or sorting the result.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.users.UserNetworkModel2;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetDoctorsNewChatLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

    private String mSessionToken;

    public GetDoctorsNewChatLoader(Context context, String sessionToken) {
        super(context);

        mSessionToken = sessionToken;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", mSessionToken);
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Network");
            // The value is a string here, yet it encodes to the same type=1 query as the integer
            // form.
            builder.queryParam("type", "1");

            ResponseEntity<UserNetworkModel2> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, UserNetworkModel2.class);

            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            L.e(ex.toString());
        }

        // Null stands for both an exception and an empty body; a caller cannot tell them apart.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start sends a new request because no result is kept.
        forceLoad();
    }
}
