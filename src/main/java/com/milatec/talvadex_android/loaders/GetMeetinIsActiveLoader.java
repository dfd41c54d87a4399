/*
 * Asks the server whether a video meeting linked to a chat message is still active, off the main
 * thread. It sends the chat, message, meeting and Sendbird message ids as query parameters with
 * the session token header. It returns the response model with its HTTP status set. The
 * ChatMessage passed in is not sent. It is held so the caller can read it back through
 * getChatMessage when the result arrives. A missing body or any exception yields null.
 */
package com.milatec.talvadex_android.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ChatMessage;
import com.milatec.talvadex_android.model.chat.ZoomMeetingActiveModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetMeetinIsActiveLoader extends AsyncTaskLoader<Object> {

  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

  public static final String ARG_CHAT_ID = "ARG_CHAT_ID";
  public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
  public static final String ARG_SEND_BIRD_ID = "ARG_SEND_BIRD_ID";
  public static final String ARG_MEETING_ID = "ARG_MEETING_ID";
  /**
   * Key name for callers, matching the chat message carried by this loader.
   */
  public static final String ARG_ITEM = "ARG_ITEM";

  private String mSessionToken;
  private String mChatId;
  private String mMessageId;
  private String mSendbirdMessageId;
  private String mMeetingId;

  /**
   * Not used in the request. It rides along with the loader so the caller can see which message
   * the result belongs to.
   */
  private ChatMessage mChatMessage;

  public GetMeetinIsActiveLoader(Context context, String sessionToken, String chatId, String messageId, String sendbirdMessageId, String meetingId, ChatMessage chatMessage) {
    super(context);

    mSessionToken = sessionToken;

    mChatId = chatId;
    mMessageId = messageId;
    mSendbirdMessageId = sendbirdMessageId;
    mMeetingId = meetingId;
    mChatMessage = chatMessage;
  }

  /**
   * Returns the same object given to the constructor, available on the loader instance both before
   * and after the load.
   */
  public ChatMessage getChatMessage() {
    return mChatMessage;
  }

  @Override
  public Object loadInBackground() {

    try {
      HttpHeaders headers = new HttpHeaders();
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);
      HttpEntity<?> entity = new HttpEntity<>(null, headers);
      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Zoom/Meeting/IsActive");
      builder.queryParam("chatId", mChatId);
      // The constructor's messageId is sent under the name chatMessageId. The Sendbird id goes
      // under its own parameter.
      builder.queryParam("chatMessageId", mMessageId);
      builder.queryParam("meetingId", mMeetingId);
      builder.queryParam("sendbirdMessageId", mSendbirdMessageId);
      ResponseEntity<ZoomMeetingActiveModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, ZoomMeetingActiveModel.class);
      // A missing body returns null, not an empty model, so callers cannot read a status in that
      // case.
      if (response != null && response.getBody() != null) {
        ZoomMeetingActiveModel responseModel = response.getBody();
        responseModel.setHttpStatus(response.getStatusCode());
        return responseModel;
      }
    } catch (Exception e) {
      // Every failure, including building the URL, ends here and the method returns null.
      L.e(e.toString());
    }

    return null;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    forceLoad();
  }
}
