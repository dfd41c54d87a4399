/*
 * Archives a group chat by POSTing a JSON body with the expiry time and group id to the archive
 * endpoint on a background thread, authenticated by a SessionToken header. The loader fires its
 * request as soon as it is started. It delivers an ArchiveChatModel holding the parsed
 * ArchiveChatUrl, the HTTP status and a success flag, or null when anything in the request throws.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ArchiveChatModel;
import com.milatec.talvadex_android.model.chat.ArchiveChatUrl;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class ChatArchiveLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_EXPIRES_AT = "ARG_EXPIRES_AT";
    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";

    private String mSessionToken;
    private String mExpiresAt;
    private int mGroupId;

    public ChatArchiveLoader(Context context, String sessionToken, String expiresAt, int groupId) {
        super(context);

        mSessionToken = sessionToken;
        mExpiresAt = expiresAt;
        mGroupId = groupId;
    }

    /**
     * Runs on the loader's worker thread. Any exception thrown while building or sending the
     * request is logged and becomes a null result, so callers must treat null as failure and a
     * non-null model as a completed exchange.
     */
    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.add("SessionToken", mSessionToken);
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);

            // The endpoint path is appended to the shared host constant. Later, build().encode()
            // percent-encodes each URI component before the request is sent.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/GroupChat/Archive");

            JSONObject jsonBody = new JSONObject();
            // The body is produced by org.json. For groupId 7 it comes out as
            // {"ExpiresAt":"<value>","GroupId":7}. With the Android JSONObject, putting a null
            // expiry leaves the ExpiresAt key out entirely.
            jsonBody.put("ExpiresAt", mExpiresAt);
            jsonBody.put("GroupId", mGroupId);

            HttpEntity httpEntity = new HttpEntity<>(jsonBody.toString(), httpHeaders);

            ResponseEntity<ArchiveChatUrl> response = MedService.restTemplate.exchange(
                    builder.build()
                            .encode()
                            .toUri(),
                    HttpMethod.POST,
                    httpEntity,
                    ArchiveChatUrl.class);

            if (null != response) {
                ArchiveChatModel model = new ArchiveChatModel();
                // Success is set to true only when a body was parsed. An empty body still yields a
                // model carrying the status, but without a result and without success set to true.
                if (null != response.getBody()) {
                    model.setResult(response.getBody());
                    model.setSuccess(true);
                }
                model.setHttpStatus(response.getStatusCode());
                return model;
            }
        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Calling forceLoad on every start means each start sends the request again, because no
        // earlier result is kept to deliver instead.
        forceLoad();
    }
}
