/*
 * Sends the push notification preference off the main thread as a JSON POST to
 * /User/Update/NotificationType through MedService.restTemplate. The parsed SimpleResponseModel,
 * carrying the HTTP status, goes to the handler in onPostExecute. The handler gets null both for a
 * reply without a body and for any exception, so callers cannot tell those two cases apart.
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

/**
 * Saves the user's push notification preference (0 enabled, 1 disabled); expects params
 * sessionToken and the preference as a string.
 */
public class UpdateNotificationTypeRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public UpdateNotificationTypeRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected SimpleResponseModel doInBackground(final String... strings) {
        // Stays null unless a body arrives.
        SimpleResponseModel resp = null;
        String sessionToken = strings[0];

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            // Sent under the name UserModel reads it back with.
            JSONObject reqJson = new JSONObject();
            // Integer.parseInt throws NumberFormatException for text such as "" or "on". The catch
            // turns that into a null result, and nothing is sent.
            reqJson.put("NotificationPreference", Integer.parseInt(strings[1]));

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Update/NotificationType");

            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);

            // The status is copied onto the body so the caller can read both from one object. A
            // null body skips this, and the result stays null.
            if (response != null && response.getBody() != null) {
                resp = response.getBody();
                resp.setHttpStatus(response.getStatusCode());
            }
        } catch (Exception e) {
            L.e(e.toString());
            // Logs the exception and hands the handler null.
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final SimpleResponseModel result) {
        handler.onFinish(result);
    }
}
