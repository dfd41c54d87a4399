/*
 * Deletes a group chat by sending a DELETE to the group chat endpoint with the group id appended
 * to the path, authenticated by the SessionToken header. It returns a DeleteGroupChatModel with
 * the HTTP status, a default model when the body is empty, or null when anything throws.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.DeleteGroupChatModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class DeleteGroupChatLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";

    private String mSessionToken;
    private String mGroupId;

    /**
     * The channelUrl argument is stored as the group id and appended to the path unchanged before
     * encoding.
     */
    public DeleteGroupChatLoader(Context context, String sessionToken, String channelUrl) {
        super(context);
        mSessionToken = sessionToken;
        mGroupId = channelUrl;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.add("SessionToken", mSessionToken);
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);
            UriComponentsBuilder builder;
            // The id becomes part of the path. encode() escapes characters not allowed in a path,
            // but a '/' inside the id stays a separator and splits it into further segments.
            builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/GroupChat/" + mGroupId);
            // This default is returned when the body is empty, carrying only the status.
            DeleteGroupChatModel data = new DeleteGroupChatModel();
            ResponseEntity<DeleteGroupChatModel> response = MedService.restTemplate.exchange(
                    builder.build()
                            .encode()
                            .toUri(),
                    HttpMethod.DELETE,
                    httpEntity,
                    DeleteGroupChatModel.class);
            if (null != response) {
                if (null != response.getBody()) {
                    data = response.getBody();
                }
                data.setHttpStatus(response.getStatusCode());
            }
            return data;
        } catch (Exception e) {
            L.e("DeleteGroupChatLoader exception: " + e.getMessage());
        }
        // Reached only after an exception, which has already been logged with its message.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
