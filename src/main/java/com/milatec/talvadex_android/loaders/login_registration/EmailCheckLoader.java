/*
 * Checks an email address against the account validation URL without any session token. It first
 * sends a GET and discards that response. It then sends a POST to the same URL and maps the body
 * to UsernameEmailAndPasswordCheckModel, which becomes the result. Null means a request threw or
 * no body came back.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.UsernameEmailAndPasswordCheckModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import java.net.URLEncoder;

public class EmailCheckLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_EMAIL = "ARG_EMAIL";

    private String mEmail;

    public EmailCheckLoader(Context context, String email) {
        super(context);
        mEmail = email;
    }

    @Override
    public Object loadInBackground() {
        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            // No SessionToken header is added; only the content type is set.
            HttpEntity<?> requestEntity = new HttpEntity<>(null, requestHeaders);

            UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl( MedService.HOST_URL_2 + "/Account/IsValid");
            // The email is fully form-encoded before it goes into the query string, so a '+' in an
            // address is sent as %2B.
            urlBuilder.queryParam("email", URLEncoder.encode(mEmail, "UTF-8"));

            // This GET's body is read as a String and dropped; if the GET throws, the POST below
            // is skipped and the loader returns null.
            MedService.restTemplate.exchange( urlBuilder.build(true).toUri(), HttpMethod.GET, requestEntity, String.class);

            ResponseEntity<UsernameEmailAndPasswordCheckModel> response = MedService.restTemplate.exchange( urlBuilder.build(true).toUri(), HttpMethod.POST, requestEntity, UsernameEmailAndPasswordCheckModel.class);

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }

        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
