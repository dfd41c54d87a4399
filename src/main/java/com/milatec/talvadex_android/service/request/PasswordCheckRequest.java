/*
 * POSTs a password as {"Password": ...} to HOST_URL_2/Account/PasswordIsValid, with no session
 * header, and passes the parsed reply to the FinishHandler. The argument is read inside the try,
 * so a missing argument, a thrown error or an empty body all produce null.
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

public class PasswordCheckRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public PasswordCheckRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    public SimpleResponseModel doInBackground(String... strings) {
        // Stays null unless a body arrives, and null is what the handler sees on every failure
        // path.
        SimpleResponseModel resp = null;

        try {
            String password = strings[0];

            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            JSONObject reqJson = new JSONObject();
            reqJson.put("Password", password);

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Account/PasswordIsValid");
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(),
                    HttpMethod.POST, entity, SimpleResponseModel.class);
            if (response != null && response.getBody() != null)
                resp = response.getBody();

        } catch (Exception e) {
            L.e(e.toString());
        }

        return resp;
    }

    @Override
    protected void onPostExecute(SimpleResponseModel simpleResponseModels) {
        handler.onFinish(simpleResponseModels);
    }
}
