/*
 * Registers a device's Firebase token for a session by POSTing JSON to HOST_URL_2/User/Device
 * through MedService.restTemplate on a background thread. doInBackground expects the session token
 * first, then the device token. onPostExecute passes the result to the FinishHandler on the UI
 * thread, or null after any failure.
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

public class AddUserDeviceRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public AddUserDeviceRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected SimpleResponseModel doInBackground(final String... strings) {
        SimpleResponseModel resp;
        // Both arguments are indexed outside the try, so a call with fewer than two strings throws
        // instead of returning null.
        String sessionToken = strings[0];
        String token = strings[1];

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            // The session token goes both in this header and in the JSON body.
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            JSONObject reqJson = new JSONObject();
            reqJson.put("SessionToken", sessionToken);
            reqJson.put("DeviceType", "1");
            reqJson.put("DeviceToken", token);
            reqJson.put("AppType", "Vitalbook");
            reqJson.put("TokenType", "Firebase");

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);

            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Device");

            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);

            resp = new SimpleResponseModel();
            // The error handler never throws on HTTP status, so a 4xx or 5xx reply still arrives
            // here. If its body is empty, setHttpStatus is called on null and throws, and the
            // catch returns null.
            if (response != null) {
                resp = response.getBody();
                resp.setHttpStatus(response.getStatusCode());
            }
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final SimpleResponseModel personModels) {
        handler.onFinish(personModels);
    }
}
