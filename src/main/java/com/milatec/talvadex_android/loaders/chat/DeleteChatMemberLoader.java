/*
 * Removes one member from a group chat by sending a DELETE to the chat member endpoint, with the
 * group id and the user's id as path segments. It returns the parsed DeleteChatMemberModel with
 * its HTTP status, a default model when the body is empty, or null on exception. The ChatUser
 * given to the constructor is kept so the caller can tell which user a delivered result belongs
 * to.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ChatUser;
import com.milatec.talvadex_android.model.chat.DeleteChatMemberModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class DeleteChatMemberLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";
    public static final String ARG_USER_ID = "ARG_USER_ID";

    private String mSessionToken;
    private String mGroupId;
    private ChatUser mUser;

    /**
     * Returns the same ChatUser instance that was passed to the constructor.
     */
    public ChatUser getUser() {
        return mUser;
    }

    public DeleteChatMemberLoader(Context context, String sessionToken, String groupId, ChatUser user) {
        super(context);
        mSessionToken = sessionToken;
        mGroupId = groupId;
        mUser = user;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.add("SessionToken", mSessionToken);
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);

            // The format pieces join as host, endpoint, groupId, "/" and the user's id, so group
            // g1 and user 5 give a URL ending in /ChatMember/g1/5. A null mUser throws here, and
            // the loader then returns null.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(
                    String.format("%1$s%2$s%3$s/%4$s",
                            MedService.HOST_URL_2,
                            "/SendBird/Chat/ChatMember/",
                            mGroupId,
                            mUser.getMilatecUserId()));

            // This default is returned when the body is empty, carrying only the status.
            DeleteChatMemberModel data = new DeleteChatMemberModel();
            ResponseEntity<DeleteChatMemberModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.DELETE,
                    httpEntity,
                    DeleteChatMemberModel.class);

            if (null != response) {
                if (null != response.getBody()) {
                    data = response.getBody();
                }
                data.setHttpStatus(response.getStatusCode());
            }
            return data;
        } catch (Exception e) {
            // Only the exception message is logged, behind a fixed prefix; the caller receives
            // null.
            L.e("DeleteGroupChatMember exception: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
