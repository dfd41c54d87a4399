/*
 * Adds or removes a group chat member off the main thread, and the fourth param picks the method:
 * "true" (any case) sends POST and anything else sends DELETE. The request carries only the
 * session header. The handler gets an AddChatMemberModel with the HTTP status set, even when the
 * reply has no body, or null after any exception.
 */
package com.milatec.talvadex_android.service.request.chat;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.AddChatMemberModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Adds a user to a group chat or takes them out; expects params sessionToken, groupId, userId and
 * "true" to add or "false" to remove. POST (add) or DELETE (remove)
 * /SendBird/Chat/ChatMember/{groupId}/{userId}, the path DeleteChatMemberLoader also uses.
 */
public class AddChatMemberRequest extends AsyncTask<String, Void, AddChatMemberModel> {
    private final FinishHandler<AddChatMemberModel> handler;

    public AddChatMemberRequest(final FinishHandler<AddChatMemberModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected AddChatMemberModel doInBackground(final String... strings) {
        AddChatMemberModel resp;
        String sessionToken = strings[0];
        String groupId = strings[1];
        String userId = strings[2];
        // Boolean.parseBoolean returns true only for "true", ignoring case. "yes", "1", "" and
        // null all mean remove.
        boolean add = Boolean.parseBoolean(strings[3]);

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            // A null body: the ids travel in the path, not as JSON.
            HttpEntity<String> entity = new HttpEntity<>(null, reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(
                    MedService.HOST_URL_2 + "/SendBird/Chat/ChatMember/" + groupId + "/" + userId);
            ResponseEntity<AddChatMemberModel> response = MedService.restTemplate.exchange(
                    uriComponentsBuilder.build().encode().toUri(),
                    add ? HttpMethod.POST : HttpMethod.DELETE,
                    entity,
                    AddChatMemberModel.class);

            // An empty model stands in when the reply has no body, so the status still reaches the
            // caller. Null is left only for exceptions.
            resp = new AddChatMemberModel();
            if (response != null) {
                if (response.getBody() != null)
                    resp = response.getBody();

                resp.setHttpStatus(response.getStatusCode());
            }
        } catch (Exception e) {
            L.e("AddChatMemberRequest exception: " + e.getMessage());
            return null;
        }

        return resp;
    }

    @Override
    protected void onPostExecute(final AddChatMemberModel addChatMemberModel) {
        handler.onFinish(addChatMemberModel);
    }
}
