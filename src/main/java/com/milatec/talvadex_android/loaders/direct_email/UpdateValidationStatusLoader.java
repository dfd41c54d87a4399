/*
 * Posts an UpdateValidationModel to Direct/ValidationStatus and returns the server's
 * SimpleResponseModel stamped with the HTTP status. The session token is read from the Application
 * singleton when the load runs, not when the loader is built, so a token changed after
 * construction is still used. Each loader start forces a new request, and a thrown exception or
 * missing response entity gives null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.UpdateValidationModel;
import com.milatec.talvadex_android.model.directEmail.ValidationStatusResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UpdateValidationStatusLoader extends AsyncTaskLoader<Object> {
	public static final String ARG_UPDATE_VALIDATION_MODEL = "ARG_UPDATE_VALIDATION_MODEL";
	private final UpdateValidationModel model;

    public UpdateValidationStatusLoader(Context context, UpdateValidationModel updateValidationModel) {
		super(context);
		this.model = updateValidationModel;
	}

	@Override
	public SimpleResponseModel loadInBackground() {
		try {
			HttpHeaders headers = new HttpHeaders();
			headers.add("SessionToken", Application.getInstance().getSessionToken());
			headers.setContentType(MediaType.APPLICATION_JSON);

			// The model object itself is the body, and restTemplate's configured message
			// converters turn it into JSON.
			HttpEntity<UpdateValidationModel> request = new HttpEntity<>(model, headers);
			UriComponentsBuilder builder = UriComponentsBuilder
					.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/ValidationStatus");
			ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(),
					HttpMethod.POST, request, SimpleResponseModel.class);
            if (responseEntity != null) {
                SimpleResponseModel result;
                if (responseEntity.getBody() != null)
                    result = responseEntity.getBody();
                else {
                    result = new ValidationStatusResultModel();
                    result.setSuccess(false);
                }
                result.setHttpStatus(responseEntity.getStatusCode());
                return result;
            }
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
