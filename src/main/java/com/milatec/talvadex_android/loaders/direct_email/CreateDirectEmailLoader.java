/*
 * Creates a Direct email account in two steps that share one request entity. The chosen user name
 * is posted to ChooseDirectUsername, and only if that reply reports success are the same JSON body
 * and session token posted to ProvisionUser. The caller gets the provisioning reply when both
 * steps run, or the name-selection reply when the first step fails, each tagged with its HTTP
 * status.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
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

public class CreateDirectEmailLoader extends AsyncTaskLoader<Object>{

    public static final String ARG_USER_NAME = "ARG_USER_NAME";
    private final String mUserName;

    public CreateDirectEmailLoader(Context context, String userName) {
        super(context);
        mUserName = userName;
    }

    @Override
    public SimpleResponseModel loadInBackground() {

        try {
            final HttpHeaders headers = new HttpHeaders();
            // The token comes from the Application singleton, not from a constructor argument.
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserName", mUserName);
            String jsonString = jsonObject.toString();

            final HttpEntity<?> entity = new HttpEntity<Object>(jsonString, headers);

            // Any exception from either step lands in the catch below and makes the loader return
            // null.
            return chooseUsername(entity);
        }catch (Exception e){
            Timber.e(e);
        }
        return null;
    }

    /**
     * Returns early with provisionUser's model when the name is accepted, so the status set below
     * applies only to a rejected name or an empty body.
     */
    private SimpleResponseModel chooseUsername(HttpEntity<?> entity) {

        SimpleResponseModel model = null;
        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/ChooseDirectUsername");
        final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                builder.build().encode().toUri(),
                HttpMethod.POST,
                entity,
                SimpleResponseModel.class);
        // A null response skips both branches, and null is returned.
        if(null != response) {
            if(null != response.getBody()) {
                model = response.getBody();
                if (model.getSuccess()) {
                    model = provisionUser(entity);
                    return model;
                }
            }else
                model = new SimpleResponseModel();
            model.setHttpStatus(response.getStatusCode());
        }
        return model;
    }

    /**
     * Posts the same entity built for the name choice, so the server receives the UserName body
     * again.
     */
    private SimpleResponseModel provisionUser(HttpEntity<?> entity) {

        SimpleResponseModel model = null;
        final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/ProvisionUser");
        final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                builder.build().encode().toUri(),
                HttpMethod.POST,
                entity,
                SimpleResponseModel.class);
        if(null != response) {
            if(null != response.getBody())
                model = response.getBody();
            else
                model = new SimpleResponseModel();
            model.setHttpStatus(response.getStatusCode());
        }
        return model;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
