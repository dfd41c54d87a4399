/*
 * Marks a group chat as read off the main thread by sending an empty PUT to
 * /SendBird/Chat/SetRead/{chatId} with the session header. The handler gets a SimpleResponseModel
 * carrying the HTTP status, an empty model when the reply has no body, or null after any
 * exception.
 */
package com.milatec.talvadex_android.service.request.chat;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Marks the messages of a group chat as read; expects params sessionToken and then chatId.
 * PUT /SendBird/Chat/SetRead/{chatId}.
 */
public class SetReadByIdRequest extends AsyncTask<String, Void, SimpleResponseModel> {
    private final FinishHandler<SimpleResponseModel> handler;

    public SetReadByIdRequest(final FinishHandler<SimpleResponseModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected SimpleResponseModel doInBackground(final String... strings) {
        SimpleResponseModel resp;
        String sessionToken = strings[0];
        // Joined into the path as given; encode() percent-encodes characters that are not allowed
        // in a path.
        String chatId = strings[1];

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            // No body; the chat id is in the path.
            HttpEntity<String> entity = new HttpEntity<>(null, reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/SetRead/" + chatId);
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.PUT, entity, SimpleResponseModel.class);

            // An empty model stands in for a missing body so the status still reaches the caller.
            // Null means an exception.
            resp = new SimpleResponseModel();
            if (response != null) {
                if (response.getBody() != null)
                    resp = response.getBody();

                resp.setHttpStatus(response.getStatusCode());
            }
        } catch (Exception e) {
            // Logs only the message, and the handler gets null.
            L.e("SetReadByIdRequest exception: " + e.getMessage());
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final SimpleResponseModel simpleResponseModel) {
        handler.onFinish(simpleResponseModel);
    }
}
