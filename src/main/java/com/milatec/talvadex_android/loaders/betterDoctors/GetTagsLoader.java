/*
 * Searches tags by name at /Tag/SearchByName using a session token supplied by the caller. It can
 * return three things: the parsed TagModelData when a body arrives, a SimpleResponseModel holding
 * only the HTTP status when the body is empty, or null when an exception is thrown. Callers
 * therefore must check the runtime type of the result, not just null.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.TagModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetTagsLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_NAME = "ARG_NAME";

    private final String sessionToken;
    private final String name;

    public GetTagsLoader(Context context, String sessionToken, String name) {
        super(context);

        this.sessionToken = sessionToken;
        this.name = name;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", sessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Tag/SearchByName");
            builder.queryParam("name", name);

            // Built before the request so it can be the fallback result; if exchange returned
            // null, it is returned with no status set.
            SimpleResponseModel responseModel = new SimpleResponseModel();
            HttpEntity<?> requestEntity = new HttpEntity<>(null, headers);
            ResponseEntity<TagModelData> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity, TagModelData.class);

            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            } else if (responseEntity != null) {
                responseModel.setHttpStatus(responseEntity.getStatusCode());
            }

            return responseModel;
        } catch (Exception ex) {
            // Unlike the empty-body case, an exception gives null rather than a status model.
            L.e(ex.toString());

            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start sends the search again.
        forceLoad();
    }
}
