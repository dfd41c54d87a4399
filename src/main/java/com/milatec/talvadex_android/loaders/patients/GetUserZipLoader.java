/*
 * Asks the first host's GetUserZip endpoint for the current user's zip data by POSTing the session
 * token inside a JSON body. The reply is mapped straight into LookupStateByZipCodeModel and
 * returned, or null when the body is missing or any step throws. Unlike the header-based loaders
 * here, the token travels in the request body.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.LookupStateByZipCodeModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetUserZipLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    public GetUserZipLoader(Context context, String sessionToken) {
        super(context);
        mSessionToken = sessionToken;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<LookupStateByZipCodeModel> response = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // JSONObject.quote escapes quotes and backslashes, so a token ab"c is sent as
            // {"SessionToken":"ab\"c"}; String.valueOf turns a null token into the text "null",
            // which is then sent quoted.
            String json = "{\"SessionToken\":" + JSONObject.quote(String.valueOf(mSessionToken)) + "}";
            HttpEntity<String> requestEntity = new HttpEntity<String>(json, headers);

            // This endpoint is on HOST_URL, not HOST_URL_2 like most of the other loaders here.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL + "/Api.svc/GetUserZip");
            response = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.POST, requestEntity, LookupStateByZipCodeModel.class);
            // A missing body gives null, which the caller receives the same way as a failed call.
            if(response != null && response.getBody() != null) {
                return response.getBody();
            } else {
                return null;
            }
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
