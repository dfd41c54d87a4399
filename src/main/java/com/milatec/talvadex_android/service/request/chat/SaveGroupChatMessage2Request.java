/*
 * Posts the server copy of a chat message off the main thread. doInBackground builds the JSON body
 * from the five params, POSTs it to HOST_URL_2 plus getPath() and returns the parsed model with
 * the HTTP status set. The handler receives it in onPostExecute. Subclasses such as
 * SavePdfGroupChatMessage2Request change only getPath(), so the params, the body and the result
 * handling stay shared.
 */
package com.milatec.talvadex_android.service.request.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.SaveNewMessageModel;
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
 * Saves the server copy of a group chat message; expects params sessionToken, channelUrl, text,
 * attachment JSON ("" for none) and the SendBird message id.
 * POST /SendBird/Chat/SaveGroupChatMessage2 with {"ChannelUrl", "Text", "Attachment", "MessageId"};
 * the attachment is sent as the {"Body", "Type"} object the chat history returns.
 */
public class SaveGroupChatMessage2Request extends AsyncTask<String, Void, SaveNewMessageModel> {
    private final FinishHandler<SaveNewMessageModel> handler;

    public SaveGroupChatMessage2Request(final FinishHandler<SaveNewMessageModel> handler) {
        super();
        this.handler = handler;
    }

    /**
     * The one override point. SavePdfGroupChatMessage2Request returns its own path here and keeps
     * everything else.
     */
    protected String getPath() {
        return "/SendBird/Chat/SaveGroupChatMessage2";
    }

    @Override
    protected SaveNewMessageModel doInBackground(final String... strings) {
        SaveNewMessageModel resp;
        String sessionToken = strings[0];

        try {
            JSONObject body = new JSONObject();
            body.put("ChannelUrl", strings[1]);
            body.put("Text", strings[2]);
            // TextUtils.isEmpty is true for both null and "", and either way the Attachment key is
            // left out of the body.
            if (!TextUtils.isEmpty(strings[3])) {
                // The attachment text must be a JSON object. Malformed text makes new JSONObject
                // throw JSONException, which the catch turns into a null result before anything is
                // sent.
                body.put("Attachment", new JSONObject(strings[3]));
            }
            // org.json drops a key whose value is null, so a null message id, like a null text, is
            // simply left out of the body.
            body.put("MessageId", strings[4]);

            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<String> entity = new HttpEntity<>(body.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + getPath());
            ResponseEntity<SaveNewMessageModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.POST, entity, SaveNewMessageModel.class);

            // Falls back to an empty model when the reply has no body, so the HTTP status is still
            // set. Null is returned only for exceptions.
            resp = new SaveNewMessageModel();
            if (response != null) {
                if (response.getBody() != null)
                    resp = response.getBody();

                resp.setHttpStatus(response.getStatusCode());
            }
        } catch (Exception e) {
            // getSimpleName makes a subclass log under its own name.
            L.e(getClass().getSimpleName() + " exception: " + e.getMessage());
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final SaveNewMessageModel saveNewMessageModel) {
        handler.onFinish(saveNewMessageModel);
    }
}
