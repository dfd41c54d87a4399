/*
 * Fetches the current user's addresses with a GET to User/Addresses and returns them as a
 * UserAddressModel. The session token comes from the Application singleton at load time and is
 * sent as a header, and every start of the loader forces a new request.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.users.UserAddressModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UserAddressLoader extends AsyncTaskLoader<Object> {
	public UserAddressLoader(Context context) {
		super(context);
	}

	@Override
	public Object loadInBackground() {
		try {
            Object result = null;
			HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            // The entity carries headers only, since this GET sends no body.
            HttpEntity<String> request = new HttpEntity<>(headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Addresses");
            ResponseEntity<UserAddressModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(),
                    HttpMethod.GET, request, UserAddressModel.class);
            // No HTTP status is attached, so an empty body and a thrown exception both reach the
            // caller as null.
            if (responseEntity != null && responseEntity.getBody() != null){
                result = responseEntity.getBody();
            }
            return result;
		} catch (Exception e){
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
