/*
 * Ends a session by POSTing the session token and this device's current Firebase token to
 * HOST_URL_2/Account/Logout, then passes the server's model to the FinishHandler on the UI thread.
 * The session token is sent both as a header and in the JSON body. Any exception yields null, and
 * unlike LoginRequest, no HTTP status is copied into the result.
 */
package com.milatec.talvadex_android.service.request;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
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

public class LogoutRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public LogoutRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected SimpleResponseModel doInBackground(String... params) {
        SimpleResponseModel resp;
        // Only the session token is expected. It is read outside the try, so an empty argument
        // list throws.
        String sessionToken = params[0];

        try {

            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);
            reqHeaders.add("SessionToken", sessionToken);

            // Fetched at call time, so the body carries whatever token Firebase holds now rather
            // than a stored one.
            String token = FirebaseInstanceId.getInstance().getToken();

            JSONObject reqJson = new JSONObject();
            reqJson.put("SessionToken", sessionToken);
            reqJson.put("DeviceType", "1");
            reqJson.put("DeviceToken", token);
            reqJson.put("AppType", "Vitalbook");
            reqJson.put("TokenType", "Firebase");

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Account/Logout");
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(),
                    HttpMethod.POST, entity, SimpleResponseModel.class);

            // The result is null if the response body is empty.
            resp = null;
            if (response != null && response.getBody() != null)
                resp = response.getBody();

        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(SimpleResponseModel result) {
        handler.onFinish(result);
    }
}
