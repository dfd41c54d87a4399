/*
 * Asks the server about an email address by GETting HOST_URL_2/Account/IsValid with the address as
 * a query parameter, and passes the parsed model to the FinishHandler. Any exception, including a
 * missing argument, yields null, and so does an empty body.
 */
package com.milatec.talvadex_android.service.request;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.UsernameEmailAndPasswordCheckModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import java.net.URLEncoder;

public class EmailCheckRequest extends AsyncTask<String, Void, UsernameEmailAndPasswordCheckModel> {
    private final FinishHandler<UsernameEmailAndPasswordCheckModel> handler;

    public EmailCheckRequest(final FinishHandler<UsernameEmailAndPasswordCheckModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    public UsernameEmailAndPasswordCheckModel doInBackground(final String... strings) {
        UsernameEmailAndPasswordCheckModel resp = null;
        try {
            String email = strings[0];

            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            // No body is sent; the entity only carries the JSON content-type header.
            HttpEntity<String> entity = new HttpEntity<>(null, reqHeaders);
            // URLEncoder encodes the email, for example a plus sign or a space, inside the
            // query string.
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Account/IsValid")
                    .queryParam("email", URLEncoder.encode(email, "UTF-8"));

            ResponseEntity<UsernameEmailAndPasswordCheckModel> response = MedService.restTemplate
                    .exchange(uriComponentsBuilder.build(true).toUri(),
                            HttpMethod.GET, entity, UsernameEmailAndPasswordCheckModel.class);

            if (response != null && response.getBody() != null)
                resp = response.getBody();

        } catch (Exception e) {
            L.e(e.toString());
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final UsernameEmailAndPasswordCheckModel personModels) {
        handler.onFinish(personModels);
    }
}
