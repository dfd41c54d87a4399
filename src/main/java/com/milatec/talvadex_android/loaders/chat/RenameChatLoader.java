/*
 * Renames a chat by POSTing its id and new name as JSON to the Rename endpoint on a background
 * thread. The result is a SimpleResponseModel stamped with the HTTP status, or null if an
 * exception was caught.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class RenameChatLoader extends AsyncTaskLoader<Object> {

  public static final String ARG_CHAT_ID = "ARG_CHAT_ID";
  public static final String ARG_CHAT_NAME = "ARG_CHAT_NAME";
  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

  private String mSessionToken;
  private String mChatId;
  private String mChatName;

  public RenameChatLoader(Context context, String sessionToken, String chatId, String chatName) {
    super(context);

    this.mSessionToken = sessionToken;
    this.mChatId = chatId;
    this.mChatName = chatName;
  }

  @Override
  public Object loadInBackground() {
    Object result = null;

    try {
      HttpHeaders headers = new HttpHeaders();
      headers.setContentType(MediaType.APPLICATION_JSON);
      headers.add("SessionToken", mSessionToken);

      // The body is assembled by hand. JSONObject.quote wraps each value in quotes and escapes
      // characters such as quotes and backslashes, so a name of Team "A" and an id of 42 give
      // {"NewName":"Team \"A\"","ChatId":"42"}.
      String json = "{\"NewName\":" + JSONObject.quote(mChatName) + ",\"ChatId\":" + JSONObject.quote(mChatId) + "}";

      HttpEntity<String> httpEntity = new HttpEntity<>(json, headers);

      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/Rename");

      ResponseEntity<SimpleResponseModel> exchangeResult = MedService.restTemplate.exchange(
              builder.build().encode().toUri(),
              HttpMethod.POST,
              httpEntity,
              SimpleResponseModel.class
      );

      SimpleResponseModel modelData;

      // When the response has no body, an empty model stands in so that the status can still be
      // set on it.
      if (exchangeResult != null && exchangeResult.getBody() != null) {
        modelData = exchangeResult.getBody();
      } else {
        modelData = new SimpleResponseModel();
      }

      // The status is attached in both branches, so the caller reads success from the returned
      // model.
      modelData.setHttpStatus(exchangeResult.getStatusCode());

      result = modelData;

    } catch (Exception ex) {
      // Failures are only logged, and the method then returns null.
      L.e(ex.toString());
    }

    return result;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();

    // Each start issues a fresh rename request.
    forceLoad();
  }
}
