/*
 * Confirms a Direct email address by posting it, together with the code the user entered, to
 * /Direct/ConfirmDirectEmail. The session token is taken from the application's authenticated user
 * when one exists, so the call can also go out without it. The reply is parsed into a
 * ConfirmValidationCodeModel.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.directEmail.ConfirmValidationCodeModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class ConfirmValidationCodeLoader extends AsyncTaskLoader<Object>{

    public static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";
    public static final String ARG_CONFIRMATION_CODE = "ARG_CONFIRMATION_CODE";

    private String mDirectEmail;
    private String mConfirmationCode;

    public ConfirmValidationCodeLoader(Context context, String direct_email, String confirmationCode) {
        super(context);
        mDirectEmail = direct_email;
        mConfirmationCode = confirmationCode;
    }

    @Override
    public Object loadInBackground() {

        try {
            ConfirmValidationCodeModel model = null;
            final HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            // The header is added only when a user is signed in; otherwise the request goes out
            // with the content type alone.
            if(null != Application.getInstance().getAuthenticatedUser())
                headers.add("SessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());

            JSONObject jsonObject = new JSONObject();
            // Unlike in the validation loaders, a failure here is not caught locally, so a JSON
            // error aborts the request and the method returns null.
            jsonObject.put("DirectEmail", mDirectEmail);
            jsonObject.put("Code", mConfirmationCode);
            final String jsonString = jsonObject.toString();

            final HttpEntity<?> entity = new HttpEntity<Object>(jsonString, headers);
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/ConfirmDirectEmail");
            final ResponseEntity<ConfirmValidationCodeModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    entity,
                    ConfirmValidationCodeModel.class);
            // The body is returned as is, with no HTTP status attached. An empty body yields null,
            // the same value as a failed request.
            if(null != response) {
                if (null != response.getBody())
                    model = response.getBody();
            }
            return model;
        }catch (Exception e){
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
