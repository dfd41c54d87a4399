package com.milatec.talvadex_android.service.request.chat;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.TotalMessagesData;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Fetches how many messages the user has not read yet; expects params sessionToken and "true" or
 * "false" for whether unread Direct mail counts too.
 */
public class TotalNewMessagesRequest extends AsyncTask<String, Void, TotalMessagesData> {
    private final FinishHandler<TotalMessagesData> handler;

    public TotalNewMessagesRequest(final FinishHandler<TotalMessagesData> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected TotalMessagesData doInBackground(final String... strings) {
        TotalMessagesData resp = null;
        String sessionToken = strings[0];

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<String> entity = new HttpEntity<>(null, reqHeaders);
            // strings[1] is passed as it is, so "true" or "false" reach the server exactly as
            // given, with no parsing here.
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/TotalNewMessages")
                    .queryParam("withDirect", strings[1]);

            // A GET with only the session header; the entity's body is null.
            ResponseEntity<TotalMessagesData> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.GET, entity, TotalMessagesData.class);

            // A missing body leaves resp null, which the caller sees the same way as an exception.
            if (response != null && response.getBody() != null) {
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
    protected void onPostExecute(final TotalMessagesData result) {
        handler.onFinish(result);
    }
}
