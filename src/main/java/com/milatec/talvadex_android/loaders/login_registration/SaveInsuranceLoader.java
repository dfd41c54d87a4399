/*
 * Saves an insurance record for the signed-in user by posting the InsuranceResultModel given to
 * the constructor to the insurance endpoint. The session token is read from the Application
 * instance when the load runs, not when the loader is built. The reply comes back as a
 * SimpleResponseModel, or null when its body is empty or any step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.InsuranceResultModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class SaveInsuranceLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_ITEM_INSURANCE = "ARG_ITEM_INSURANCE";

    private final InsuranceResultModel item;

    public SaveInsuranceLoader(Context context, InsuranceResultModel item) {
        super(context);
        this.item = item;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders queryHeaders = new HttpHeaders();
            queryHeaders.setContentType(MediaType.APPLICATION_JSON);
            // Anything this call throws is caught below and turns into a null result.
            queryHeaders.add("SessionToken", Application.getInstance().getSessionToken());
            // The model object itself is the body; its JSON form is produced by the message
            // converters of restTemplate, not built here.
            HttpEntity<Object> requestEntity = new HttpEntity<>(item, queryHeaders);
            String apiUrl = MedService.HOST_URL_2 + "/Insurance";
            UriComponentsBuilder bodyBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);
            UriComponents uriComponents = bodyBuilder.build().encode();

            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(
                    uriComponents.toUri(), HttpMethod.POST, requestEntity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {

                return responseEntity.getBody();
            }
            // Reached when the reply has no body; the outer return covers the exception path.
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
