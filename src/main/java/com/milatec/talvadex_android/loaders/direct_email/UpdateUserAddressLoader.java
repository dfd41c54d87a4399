/*
 * Sends an updated user address as JSON in a POST to User/Update/Address and returns the parsed
 * SimpleResponseModel with its HTTP status attached. The token and JSON object are captured in the
 * constructor and used once per load, and onStartLoading forces a fresh request every time the
 * loader starts.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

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

public class UpdateUserAddressLoader extends AsyncTaskLoader<Object> {
    private final String SessionToken;
    private final JSONObject postJson;


    public UpdateUserAddressLoader(Context context, String SessionToken, JSONObject postJsonObject){
        super(context);
        this.SessionToken = SessionToken;
        this.postJson = postJsonObject;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", this.SessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            // If postJson is null, toString throws here and the catch below turns that into a null
            // result.
            HttpEntity<String> request = new HttpEntity<>(postJson.toString(), headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Update/Address");
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.POST, request, SimpleResponseModel.class);
            // Unlike the other response paths, an empty body is not wrapped in a model here, so
            // callers get null and lose the HTTP status.
            if (responseEntity != null && responseEntity.getBody() != null){
                SimpleResponseModel result = responseEntity.getBody();
                result.setHttpStatus(responseEntity.getStatusCode());
                return result;
            }
        }catch (Exception e) {
            // Any exception from building, sending or reading the request is only logged, and the
            // method then falls through to return null.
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
