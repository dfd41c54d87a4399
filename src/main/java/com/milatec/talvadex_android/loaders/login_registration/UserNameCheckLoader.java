/*
 * Checks a user name against the account service and returns the server's verdict as a
 * UsernameEmailAndPasswordCheckModel. The name goes as the userName query parameter, with no body
 * and no session token. Null comes back when the reply body is empty or a step throws.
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

public class UserNameCheckLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USER_NAME = "ARG_USER_NAME";

    private String mUserName;

    public UserNameCheckLoader(Context context, String userName) {
        super(context);
        mUserName = userName;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<Object> requestEntity = new HttpEntity<>(null, queryHeaders);

            String apiUrl = MedService.HOST_URL_2 + "/Account/IsValid";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);
            // encode() percent-encodes the name, so spaces and non-ASCII letters reach the server
            // escaped.
            bodyBuilder.queryParam("userName", mUserName);


            // Two requests go to the same URI: this POST, whose reply is not kept, and then the
            // GET below, whose body is the result; if the POST throws, the GET is never sent.
            MedService.restTemplate.exchange(
                    bodyBuilder.build().encode().toUri(), HttpMethod.POST, requestEntity, String.class);

            ResponseEntity<UsernameEmailAndPasswordCheckModel> responseEntity = MedService.restTemplate.exchange(

                    bodyBuilder.build().encode().toUri(), HttpMethod.GET, requestEntity, UsernameEmailAndPasswordCheckModel.class);

            if (responseEntity != null && responseEntity.getBody() != null) {
                return responseEntity.getBody();
            }

        } catch (Exception e) {
            // The exception text goes to L.e and null is returned.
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
