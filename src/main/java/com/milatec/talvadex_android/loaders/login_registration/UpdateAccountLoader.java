/*
 * Updates the signed-in user's profile with a PUT that carries five fields of a SignUpUserModel as
 * hand-built JSON. The session token comes from the Application instance at load time and goes in
 * the SessionToken header. Before the body is built, a non-null date of birth is formatted into
 * the model's birthday string, which changes the model passed to the constructor. The reply body
 * is returned as a SimpleResponseModel, or null when it is empty or a step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SignUpUserModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UpdateAccountLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USER_NAME = "ARG_USER_MODEL";

    private SignUpUserModel mUserModel;

    public UpdateAccountLoader(Context context, SignUpUserModel userModel) {
        super(context);
        mUserModel = userModel;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);
            queryHeaders.add("SessionToken", Application.getInstance().getSessionToken());

            if (mUserModel.getDateOfBirth() != null) {
                // Locale.US with no zone in the pattern: midnight on 5 March 1990 local time gives
                // "1990-03-05T00:00:00".
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                mUserModel.setBirthdayString(df.format(mUserModel.getDateOfBirth()));
            }

            JSONObject json = new JSONObject();
            json.put("FirstName", mUserModel.getFirstName());
            json.put("LastName", mUserModel.getLastName());
            // If no date of birth was set, this sends whatever birthday string the model already
            // held; a null value leaves the key out.
            json.put("BirthdayString", mUserModel.getBirthdayString());
            json.put("Gender", mUserModel.getGender());
            json.put("Npi", mUserModel.getNpi());


            HttpEntity<Object> requestEntity = new HttpEntity<>(json.toString(), queryHeaders);
            String apiUrl = MedService.HOST_URL_2 + "/Account/UpdateUser";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);
            UriComponents uriComponents = bodyBuilder.build().encode();

            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.PUT, requestEntity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {

                return responseEntity.getBody();
            }
            // An empty body also yields null, so the caller cannot tell it apart from an
            // exception.
            return null;
        } catch (Exception e) {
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
