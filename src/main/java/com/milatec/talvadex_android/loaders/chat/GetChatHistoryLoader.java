/*
 * Loads one page of a chat's message history with a GET carrying id, pageSize and pageNumber query
 * parameters and the session token header. The reply is taken as a String and parsed with Jackson,
 * with ChatAttachmentParser registered for attachments. It returns a ChatMessagesModelData with
 * its HTTP status, an empty one when the body is null, or null after logging any exception through
 * Timber.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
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

import timber.log.Timber;

public class GetChatHistoryLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_SESSION_ID = "ARG_SESSION_ID";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";

    private String mSessionToken;
    private String mSessionId;
    private String mPageSize;
    private String mPageNumber;

    /**
     * All four values are strings placed into the query raw and percent-encoded later by encode().
     */
    public GetChatHistoryLoader(Context context, String sessionToken, String sessionId, String pageSize, String pageNumber) {
        super(context);
        mSessionToken = sessionToken;
        mSessionId = sessionId;
        mPageSize = pageSize;
        mPageNumber = pageNumber;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
            httpHeaders.add("SessionToken", mSessionToken);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/History");
            // Id abc, pageSize 20 and pageNumber 1 produce a query of
            // ?id=abc&pageSize=20&pageNumber=1.
            builder.queryParam("id", mSessionId);
            builder.queryParam("pageSize", mPageSize);
            builder.queryParam("pageNumber", mPageNumber);
            HttpEntity httpEntity = new HttpEntity<>(null, httpHeaders);

            // The body is requested as a String so the custom mapper below, rather than the
            // template's own converters, does the parsing.
            ResponseEntity<String> response = MedService.restTemplate.exchange(
                    builder.build()
                            .encode()
                            .toUri(),
                    HttpMethod.GET,
                    httpEntity,
                    String.class);
            if (null != response) {
                ChatMessagesModelData data;
                if (null != response.getBody()) {
                    // A new mapper and module are created on every load, and the attachment
                    // deserializer is registered before readValue uses it.
                    ObjectMapper mapper = new ObjectMapper();
                    SimpleModule sm = new SimpleModule();
                    sm.addDeserializer(ChatAttachment.class, new ChatAttachmentParser());

                    mapper.registerModule(sm);
                    data = mapper.readValue(response.getBody(), ChatMessagesModelData.class);
                } else {
                    // An empty body still yields a non-null object, so the caller can read the
                    // HTTP status.
                    data = new ChatMessagesModelData();
                }
                data.setHttpStatus(response.getStatusCode());
                return data;
            }

        } catch (Exception e) {
            // Timber.e(e) logs the throwable with its stack trace, and the loader then returns
            // null.
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
