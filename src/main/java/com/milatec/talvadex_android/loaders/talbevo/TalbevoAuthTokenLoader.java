package com.milatec.talvadex_android.loaders.talbevo;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.talbevo.TalbevoTokenResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * Loads a client-credentials access token from the talbevo OAuth endpoint on a background thread.
 * The loader's result is null whenever the request throws or the response has no body.
 */
public class TalbevoAuthTokenLoader extends AsyncTaskLoader<Object> {

    /** The ID SDK's token endpoint. */
    public static String AUTH_URL = "https://auth.talbevo.io/api/oauth/token";

    public TalbevoAuthTokenLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        TalbevoTokenResponseModel result = null;
        try {
            // The token endpoint takes a form-encoded body, so the content type and the
            // MultiValueMap body have to be sent together.
            final HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

            // A LinkedMultiValueMap keeps insertion order, so the form fields go out in the order
            // they are added.
            final MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
            map.add("grant_type", "client_credentials");
            map.add("client_id", "YOUR_CLIENT_ID");
            map.add("client_secret", "YOUR_CLIENT_SECRET");

            HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(map, requestHeaders);

            final UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(AUTH_URL);

            // The URI is built and encoded before the exchange, and the response body is mapped
            // straight into TalbevoTokenResponseModel.
            final ResponseEntity<TalbevoTokenResponseModel> exchange =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, requestEntity, TalbevoTokenResponseModel.class);
            // A response without a body leaves result null, so callers get the same value as for a
            // failed request.
            if (exchange != null && exchange.getBody() != null) {
                result = exchange.getBody();
                HttpStatus statusCode = exchange.getStatusCode();
                // Only a 200 status marks the model as successful. A body returned with any other
                // status is still handed back, but with its success flag left unset.
                if (statusCode == HttpStatus.OK) {
                    result.setSuccess(true);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return result;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad is called on every start, so each start of the loader sends a new token
        // request and no earlier result is reused.
        forceLoad();
    }
}
