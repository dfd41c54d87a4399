/*
 * Sends an edited user address to the server as a JSON POST on a background thread and delivers
 * the parsed SimpleResponseModel to whoever observes this loader. The address model is fixed at
 * construction, and loadInBackground reads it only when the request is built. Any thrown
 * exception, and any response without a body, produces null, so consumers must treat null as
 * failure. Each time the loader starts it forces a fresh load, so the POST is sent again.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.EditAddressModel;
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

public class EditUserAddressLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_ADDRESS_MODEL = "ARG_ADDRESS_MODEL";

    /**
     * Address being saved; its getters are read only inside loadInBackground, so later changes to
     * the model before the load runs are what get sent.
     */
    private final EditAddressModel model;

    public EditUserAddressLoader(Context context, EditAddressModel model) {
        super(context);
        this.model = model;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            // The session token is read from the application singleton at load time, not captured
            // when the loader is created.
            requestHeaders.add("SessionToken", Application.getInstance().getSessionToken());
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UserAddressId", model.getUserAddressId());
            jsonRequest.put("AddressLine1", model.getAddress1());
            jsonRequest.put("AddressLine2", model.getAddress2());
            jsonRequest.put("City", model.getCity());
            // The state is sent as its code; a null state throws here, and the catch below turns
            // that into a null result.
            jsonRequest.put("State", model.getState().getCode());
            jsonRequest.put("Zip", model.getZipCode());

            // The body is the JSON text rather than the JSONObject, so it is written as a
            // ready-made string under the JSON content type set above.
            HttpEntity<?> request = new HttpEntity<Object>(jsonRequest.toString(), requestHeaders);

            UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Update/Address");

            // encode() percent-encodes characters that are not legal in the URL; any exception
            // from the exchange falls to the catch and yields null.
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriBuilder.build().encode().toUri(), HttpMethod.POST, request, SimpleResponseModel.class);
            if (response != null && response.getBody() != null) {
                return response.getBody();
            } else {
                return null;
            }

        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad ignores any earlier result, so every start (for example returning to the
        // screen) repeats the request.
        forceLoad();
    }
}
