/*
 * Requests a password reset by POSTing {"EmailAddress": email} to HOST_URL_2/Account/PasswordReset
 * in the background, then passes the server's model, or null, to the FinishHandler. The result is
 * null when the call throws or the reply has no body. Because the shared error handler never
 * throws on status, an error reply that has a body is returned just like a success.
 */
package com.milatec.talvadex_android.service.request;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class ForgotPasswordRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public ForgotPasswordRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected SimpleResponseModel doInBackground(final String... params) {
        // The email is read outside the try, so calling with no argument throws instead of
        // returning null.
        String email = params[0];

        HttpHeaders reqHeaders = new HttpHeaders();
        reqHeaders.setContentType(MediaType.APPLICATION_JSON);

        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("EmailAddress", email);

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2
                    + "/Account/PasswordReset");

            // The HTTP status is not copied into the model here.
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(),
                    HttpMethod.POST, entity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null)
                return response.getBody();

        } catch (Exception e) {
            L.e(e.toString());
        }

        return null;
    }

    @Override
    protected void onPostExecute(final SimpleResponseModel personModels) {
        handler.onFinish(personModels);
    }
}
