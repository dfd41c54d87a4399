/*
 * Looks up a state by zip code by POSTing the zip, wrapped in a small JSON object, to the first
 * host's LookupState endpoint. The reply is mapped into LookupStateByZipCodeModel, the same type
 * GetUserZipLoader returns. No session token is sent with this request.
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

public class LookupZipLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_ZIP = "ARG_ZIP";
    private String mZipCode;

    public LookupZipLoader(Context context, String zipCode) {
        super(context);
        this.mZipCode = zipCode;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<LookupStateByZipCodeModel> response = null;
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // For a zip of 12345 the body is {"Zip":"12345"}; a null zip becomes the quoted text
            // "null" because of String.valueOf.
            String json = "{\"Zip\":" + JSONObject.quote(String.valueOf(mZipCode)) + "}";
            HttpEntity<String> requestEntity = new HttpEntity<String>(json, headers);

            // The endpoint path is fixed; the zip is only in the body, never in the URL.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL + "/Api.svc/LookupState");
            response = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.POST, requestEntity, LookupStateByZipCodeModel.class);
            // A missing body gives null, matching the value returned on an exception.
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
