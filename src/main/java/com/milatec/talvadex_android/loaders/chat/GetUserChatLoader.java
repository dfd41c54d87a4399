/*
 * Fetches one page of the user's chats from the chat listing endpoint on a background thread,
 * filtered by a search string. The session token, page values and search text are fixed at
 * construction. The result is a ChatsModelData carrying the HTTP status, or null if any exception
 * is thrown along the way.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.ChatsModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetUserChatLoader extends AsyncTaskLoader<Object> {

  /**
   * Argument key names for passing these values to whoever creates the loader; the loader takes
   * the values through its constructor and never reads these keys.
   */
  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
  public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
  public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
  public static final String ARG_SEARCH_STRING = "ARG_SEARCH_STRING";

  private String mSessionToken;
  private String mPageSize;
  private String mPageNumber;
  private String mSearchString;

  public GetUserChatLoader(Context context, String sessionToken, String pageSize, String pageNumber, String searchString) {
    super(context);

    this.mSessionToken = sessionToken;
    this.mPageSize = pageSize;
    this.mPageNumber = pageNumber;
    this.mSearchString = searchString;
  }

  @Override
  public Object loadInBackground() {
    Object result = null;

    try {
      //create header
      HttpHeaders headers = new HttpHeaders();
      // The server takes the session token as a custom header, not as a query parameter.
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);

      //Create httpEntity object
      HttpEntity<String> httpEntity = new HttpEntity<>(null, headers);

      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat");

      // Values go through as given. Because encode() runs before toUri(), a search of "a b" is
      // sent as query=a%20b.
      builder.queryParam("query", mSearchString);
      builder.queryParam("pageNumber", mPageNumber);
      builder.queryParam("pageSize", mPageSize);

      // A blank model is kept ready so that a response with no body still yields an object that
      // can carry the status code.
      ChatsModelData modelData = new ChatsModelData();

      ResponseEntity<ChatsModelData> exchangeResult = MedService.restTemplate.exchange(
              builder.build().encode().toUri(),
              HttpMethod.GET,
              httpEntity,
              ChatsModelData.class
      );

      if (exchangeResult != null) {

        if (exchangeResult.getBody() != null) {
          modelData = exchangeResult.getBody();
        }

        // The status is copied onto the model so the caller can check the outcome from the single
        // returned object.
        modelData.setHttpStatus(exchangeResult.getStatusCode());
      }

      result = modelData;
    } catch (Exception ex) {
      // Every exception is logged and swallowed, so the caller must treat a null result as
      // failure.
      L.e(ex.toString());
    }

    return result;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();

    // Forcing a load on every start means no result is cached between starts; each start issues a
    // new request.
    forceLoad();
  }
}
