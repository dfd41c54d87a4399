/*
 * Posts a caller-supplied answers string to the Direct/SubmitKba endpoint on a background thread
 * and returns a SubmitKbaResultModel. The session token and answers are fixed at construction and
 * read only inside loadInBackground. Every start of the loader forces a new request. The result
 * carries the response's HTTP status even when the body is empty. A null return means the request
 * threw or produced no response entity.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.directEmail.SubmitKbaResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class SubmitKbaLoader extends AsyncTaskLoader<Object> {
	public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
	public static final String ARG_ANSWERS = "ARG_ANSWERS";

	private String mSessionToken;
	private String mAnswers;

	public SubmitKbaLoader(Context context, String sessionToken, String answers) {
		super(context);
		this.mSessionToken = sessionToken;
		this.mAnswers = answers;
	}

	@Override
	public SubmitKbaResultModel loadInBackground() {
		try {
			HttpHeaders headers = new HttpHeaders();
			headers.add("SessionToken", this.mSessionToken);
			headers.setContentType(MediaType.APPLICATION_JSON);

			// The answers string is sent unchanged as the body, so it must already be serialized
			// JSON to match the Content-Type set above.
			HttpEntity<String> request = new HttpEntity<>(mAnswers, headers);

			UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/SubmitKba");
			ResponseEntity<SubmitKbaResultModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(),
					HttpMethod.POST, request, SubmitKbaResultModel.class);
			if (responseEntity != null){
                // An empty body still yields a model, so callers can read the HTTP status, and
                // null is kept for failures.
                SubmitKbaResultModel result;
                if (responseEntity.getBody() != null)
                    result = responseEntity.getBody();
                else
                    result = new SubmitKbaResultModel();
                result.setHttpStatus(responseEntity.getStatusCode());
				return result;
            }
		} catch (Exception e) {
			L.e("SendMessageLoader exception: " + e.getMessage());
		}

		return null;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}
}
