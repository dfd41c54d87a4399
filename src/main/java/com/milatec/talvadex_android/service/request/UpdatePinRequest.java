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

/**
 * Sets the user's PIN on the server; expects params sessionToken, the current PIN (null or empty
 * when the user has none yet) and the new PIN.
 */
public class UpdatePinRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public UpdatePinRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected SimpleResponseModel doInBackground(final String... strings) {
        SimpleResponseModel resp = null;
        // Read outside the try, so calling with no params throws instead of returning null.
        String sessionToken = strings[0];

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            // org.json drops a null value, so a user without a PIN sends no OldPin.
            JSONObject reqJson = new JSONObject();
            reqJson.put("OldPin", strings[1]);
            // An empty current PIN is still sent, as "OldPin": "", unlike null.
            reqJson.put("NewPin", strings[2]);

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Update/Pin");

            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);

            // The status goes with the body, so callers can tell an ended session (401/403).
            if (response != null && response.getBody() != null) {
                resp = response.getBody();
                resp.setHttpStatus(response.getStatusCode());
            }
        } catch (Exception e) {
            // Only the exception text is logged, not the request body.
            L.e(e.toString());
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final SimpleResponseModel result) {
        // Null here means either an exception or a reply without a body.
        handler.onFinish(result);
    }
}
