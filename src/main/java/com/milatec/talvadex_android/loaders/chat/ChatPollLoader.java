/*
 * Polls a chat for messages newer than a given time by sending a GET with id and since query
 * parameters through the increased-timeout rest template. The raw JSON reply is taken as a String
 * and parsed here with Jackson, registering ChatAttachmentParser so that attachment objects are
 * decoded by that parser. The result is a ChatMessagesModelData with the HTTP status attached, an
 * empty one when the body is null, or null when anything throws.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.chat.ChatAttachmentParser;
import com.milatec.talvadex_android.model.chat.ChatMessagesModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class ChatPollLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_USER_CHAT_ID = "ARG_USER_CHAT_ID";
    public static final String ARG_CHAT_ID = "ARG_CHAT_ID";
    public static final String ARG_CHAT_LAST_MESSAGE_TIME = "ARG_CHAT_LAST_MESSAGE_TIME";

    private String mSessionToken;
    private String mTime;
    private String mChatId;

    /**
     * Both chatId and time are passed through Uri.encode before going into the query, so they are
     * expected as plain, not yet encoded, strings.
     */
    public ChatPollLoader(Context context, String sessionToken, String chatId, String time) {
        super(context);
        mSessionToken = sessionToken;
        mChatId = chatId;
        mTime = time;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.add("SessionToken", mSessionToken);
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);

            // A GET carries no body here; the entity exists only to carry the SessionToken header.
            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Chat/Poll");
            // The id and time are encoded here by Uri.encode and build(true) below keeps that
            // encoding as is, so reserved characters reach the server encoded once.
            builder.queryParam("id", Uri.encode(mChatId));
            builder.queryParam("since", Uri.encode(mTime));

            // The reply is requested as a String rather than a model class, so that it can be
            // parsed below by a mapper that knows the custom attachment deserializer.
            ResponseEntity<String> response = MedService.IncreasedTimeoutRestTemplate.exchange(
                    builder.build(true)
                            .toUri(),
                    HttpMethod.GET,
                    httpEntity,
                    String.class);
            L.e(response.getBody());
            if (null != response) {
                ChatMessagesModelData data;
                if (null != response.getBody()) {
                    // A fresh ObjectMapper and module are built on every load. The deserializer is
                    // registered before readValue so that every ChatAttachment inside the message
                    // data goes through ChatAttachmentParser instead of default bean binding.
                    ObjectMapper mapper = new ObjectMapper();

                    SimpleModule sm = new SimpleModule();
                    sm.addDeserializer(ChatAttachment.class, new ChatAttachmentParser());

                    mapper.registerModule(sm);
                    data = mapper.readValue(response.getBody(), ChatMessagesModelData.class);
                } else {
                    // An empty body still produces a non-null data object, so the caller can read
                    // the HTTP status.
                    data = new ChatMessagesModelData();
                }
                data.setHttpStatus(response.getStatusCode());
                return data;
            }
        } catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start of the loader sends a new poll request.
        forceLoad();
    }
}
