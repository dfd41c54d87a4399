/*
 * Reads or reports a validation status at Direct/ValidationStatus and returns a
 * ValidationStatusResultModel with the HTTP status attached. FrontImageId decides which request
 * goes out. If it is null, as with the short constructor, the loader sends a GET with the session
 * token in both the header and the query string. If it is set, the loader POSTs the two image ids,
 * the success flag and the message as JSON. For a GET that returns a body, a second GET reads the
 * raw JSON, and a Status that prints as null is replaced with status 4. Failures give null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.directEmail.ValidationStatusResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class ValidationStatusLoader extends AsyncTaskLoader<Object> {
	private String FaceImageId;
	private String FrontImageId;
	private boolean isSuccess;
	private String Message;

    public ValidationStatusLoader(Context context) {
        super(context);
    }

    public ValidationStatusLoader(Context context, String faceImageId, String frontImageId, boolean isSuccess, String message) {
		super(context);
        this.FaceImageId = faceImageId;
        this.FrontImageId = frontImageId;
        this.isSuccess = isSuccess;
        this.Message = message;
	}

	@Override
	public ValidationStatusResultModel loadInBackground() {
		try {
			ValidationStatusResultModel result = null;
			HttpHeaders headers = new HttpHeaders();
			headers.add("SessionToken", Application.getInstance().getSessionToken());
			headers.setContentType(MediaType.APPLICATION_JSON);


            HttpEntity<String> request = new HttpEntity<>(headers);
            HttpMethod requestMethod = HttpMethod.GET;
            // FaceImageId alone does not switch to POST: with FrontImageId null, it is ignored and
            // a GET is sent.
            if (this.FrontImageId != null) {
                // we have data to send - send JSON
                JSONObject jsonObject = new JSONObject();
                try {
                    // JSONObject.put with a null value removes the key, so a null FaceImageId or
                    // Message is left out of the body rather than sent as null.
                    jsonObject.put("FaceImageId", this.FaceImageId);
                    jsonObject.put("FrontImageId", this.FrontImageId);
                    jsonObject.put("Success", this.isSuccess);
                    jsonObject.put("Message", this.Message);
                } catch (Exception e) {
                    // A put failure is only logged, and whatever was added so far is still sent.
                    Timber.e(e);
                }

                request = new HttpEntity<>(jsonObject.toString(), headers);
                requestMethod = HttpMethod.POST;
            }
			UriComponentsBuilder builder = UriComponentsBuilder
					.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/ValidationStatus");
            if (requestMethod == HttpMethod.GET) {
                // attach SessionToken to URL string as parameter
                builder.queryParam("SessionToken", Application.getInstance().getSessionToken());
            }
			ResponseEntity<ValidationStatusResultModel> responseEntity = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(), requestMethod, request, ValidationStatusResultModel.class);
            if (responseEntity != null) {
				if (responseEntity.getBody() != null) {
					result = responseEntity.getBody();
                    if (requestMethod == HttpMethod.GET) {
                        // re-read the raw response to detect a "null" status
                        ResponseEntity<String> stringResponseEntity = MedService.restTemplate.exchange(
                                builder.build().encode().toUri(), requestMethod, request, String.class);
                        JSONObject respObject = new JSONObject(stringResponseEntity.getBody());
                        if (respObject.has("Status")) {
                            Timber.d("loadInBackground: %s", respObject.get("Status"));
                            if (respObject.getString("Status").equals("null"))
                                result.setStatus(4);
                        }
                    }
				}
				else
					result = new ValidationStatusResultModel();
				result.setHttpStatus(responseEntity.getStatusCode());
                Timber.d("loadInBackground: %s", result.getStatusEnum().name());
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
