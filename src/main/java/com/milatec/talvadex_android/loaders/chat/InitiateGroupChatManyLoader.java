/*
 * Adds several users to a group chat tagged with a hashtag, or creates one, by POSTing a JSON body
 * to the AddOrCreate endpoint on a background thread. Users {"a","b"} with hashtag "x" produce the
 * body {"Users":["a","b"],"Hashtag":"x"}. The result is a GroupChatRootModel carrying the HTTP
 * status, or null when an exception is caught.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.chat.GroupChatRootModel;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class InitiateGroupChatManyLoader extends AsyncTaskLoader<Object> {

  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
  public static final String ARG_USERS = "ARG_USERS";
  public static final String ARG_HASH_TAG = "ARG_HASH_TAG";

  private String mSessionToken;
  private String mHashTag;
  /**
   * These are the user identifiers copied, in list order, into the request's Users array.
   */
  private ArrayList<String> mUsers;

  public InitiateGroupChatManyLoader(Context context, String sessionToken, String hashTag, ArrayList<String> users) {
    super(context);

    this.mSessionToken = sessionToken;
    this.mHashTag = hashTag;
    this.mUsers = users;
  }

  @Override
  public Object loadInBackground() {
    Object result = null;

    try {
      HttpHeaders headers = new HttpHeaders();
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);

      JSONObject postParams = new JSONObject();
      JSONArray postParamsUsers = new JSONArray();

      // An empty list sends an empty array. A null list throws inside the try, so the result is
      // null.
      for (int i = 0; i < mUsers.size(); i++) {
        postParamsUsers.put(mUsers.get(i));
      }

      postParams.put("Users", postParamsUsers);
      // With org.json, putting a null value removes the key, so a null hashtag leaves the Hashtag
      // field out of the body entirely.
      postParams.put("Hashtag", mHashTag);

      HttpEntity<String> requestBody = new HttpEntity<>(postParams.toString(), headers);

      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SendBird/Chat/AddOrCreate");

      ResponseEntity<GroupChatRootModel> responseEntity = MedService.restTemplate
              .exchange(builder.build().encode().toUri(), HttpMethod.POST, requestBody, GroupChatRootModel.class);

      // This fallback model is used when the response carries no body, so the status still has an
      // object to sit on.
      GroupChatRootModel groupChat = new GroupChatRootModel();

      if (responseEntity != null && responseEntity.getBody() != null) {
        groupChat = responseEntity.getBody();
      }

      groupChat.setHttpStatus(responseEntity.getStatusCode());

      result = groupChat;
    } catch(Exception ex) {
      // Only the exception message is logged, not the stack trace.
      L.e("CREATE GROUP CHAT ERROR: " + ex.getMessage());
    }

    return result;
  }

  @Override
  protected void onStartLoading(){
    super.onStartLoading();

    // Each start sends the request again, because forceLoad bypasses any earlier result.
    forceLoad();
  }
}
