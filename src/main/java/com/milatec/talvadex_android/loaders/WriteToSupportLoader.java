/*
 * Posts a support message to the server as JSON, off the main thread. The message holds the
 * contact type, body text, reply email and an optional attachments array given as a JSON array
 * string. The session token goes in a header. It returns the server's model, or an empty one when
 * the body is missing, with the HTTP status set. Any exception outside the JSON building is logged
 * and yields null.
 */
package com.milatec.talvadex_android.loaders;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class WriteToSupportLoader extends AsyncTaskLoader<SimpleResponseModel> {

  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
  public static final String CONTACT_TYPE = "CONTACT_TYPE";
  public static final String CONTACT_EMAIL = "CONTACT_EMAIL";
  public static final String BODY = "BODY";
  public static final String ATTACHMENTS = "ATTACHMENTS";

  private String mSessionToken;
  /**
   * Sent as a JSON number under ContactType.
   */
  private int mContactType;
  private String mEmail;
  private String mBody;
  /**
   * Expected to hold the text of a JSON array, which is parsed before sending.
   */
  private String mAttachments;

  public WriteToSupportLoader(Context context, String sessionToken, int contactType, String email, String body, String attachments) {
    super(context);

    mSessionToken = sessionToken;
    mContactType = contactType;
    mEmail = email;
    mBody = body;
    mAttachments = attachments;
  }

  @Override
  public SimpleResponseModel loadInBackground() {
    try {
      HttpHeaders headers = new HttpHeaders();
      headers.setContentType(MediaType.APPLICATION_JSON);
      headers.add("SessionToken", mSessionToken);

      // org.json drops a key whose value is null, so a null body or email is left out of the
      // request, not sent as null.
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("ContactType", mContactType);
        jsonObject.put("Body", mBody);
        jsonObject.put("ContactEmail", mEmail);
        // Null or empty attachment text skips the field altogether.
        if (!TextUtils.isEmpty(mAttachments)) {
          jsonObject.put("Attachments", new JSONArray(mAttachments));
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
      // The body is sent as the JSON string text, with the content type set above.
      HttpEntity<?> entity = new HttpEntity<>(jsonObject.toString(), headers);
      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Support");
      ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity, SimpleResponseModel.class);
      // Starts as an empty model, so the status has somewhere to go when the response has no body.
      SimpleResponseModel model = new SimpleResponseModel();
      if (response != null && response.getBody() != null) {
        model = response.getBody();
      }
      // This runs whether the model came from the server or is the empty default.
      model.setHttpStatus(response.getStatusCode());
      return model;

    } catch (Exception e) {
      L.e(e.toString());
    }

    // Reached only after an exception from building or sending the request.
    return null;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    forceLoad();
  }
}
