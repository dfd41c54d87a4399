/*
 * Connects to a group chat by POSTing to the connect endpoint with the chat id as the last path
 * segment, and returns the parsed GroupChatRootModel with its HTTP status. The id comes either
 * from a full ChatData or from a bare int id. When a ChatData is given, it decides both the URL
 * and what getChatData returns. getChatData lets the caller recover the chat the loader was
 * created for.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ChatData;
import com.milatec.talvadex_android.model.chat.GroupChatRootModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class ConnectToGroupChatLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT";
    public static final String ARG_GROUP_CHAT = "ARG_GROUP_CHAT";

    private String mSessionToken;
    private int mChatId;
    private ChatData mChatData;

    /**
     * Returns the stored ChatData instance as is. Otherwise it builds a new one on each call with
     * only the id set and archived false; with the int constructor and id 42, it returns a
     * ChatData with chatId 42 and isArchived false.
     */
    public ChatData getChatData() {
        ChatData chatData = mChatData;
        if (null == chatData) {
            chatData = new ChatData();
            chatData.setChatId(mChatId);
            chatData.setIsArchived(false);
        }
        return chatData;
    }

    /**
     * mChatId stays 0 in this constructor. If chatData is null, both loadInBackground and
     * getChatData fall back to that 0.
     */
    public ConnectToGroupChatLoader(Context context, String sessionToken, ChatData chatData) {
        super(context);
        mSessionToken = sessionToken;
        mChatData = chatData;
    }
    public ConnectToGroupChatLoader(Context context, String sessionToken, int chatId) {
        super(context);
        mSessionToken = sessionToken;
        mChatId = chatId;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
            httpHeaders.add("SessionToken", mSessionToken);

            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);

            UriComponentsBuilder builder;
            // The constructor that was used decides the path segment, so id 42 gives a URL ending
            // in /Connect/42.
            if (null == mChatData) {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/Connect/" + mChatId);
            } else {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/Connect/" + mChatData.getChatId());
            }

            // This default is returned when the body is empty, carrying only the status.
            GroupChatRootModel data = new GroupChatRootModel();
            ResponseEntity<GroupChatRootModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    httpEntity,
                    GroupChatRootModel.class);
            if (null != response) {
                if (null != response.getBody()) {
                    data = response.getBody();
                }
                data.setHttpStatus(response.getStatusCode());
            }
            return data;
        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start sends the connect POST again.
        forceLoad();
    }
}
