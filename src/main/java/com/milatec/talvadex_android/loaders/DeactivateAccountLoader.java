/*
 * Asks the server to start deactivating the current user's account with a header-only GET request,
 * off the main thread. It returns the server's model, or an empty one when the body is missing,
 * with the HTTP status filled in. Any exception is logged and yields null.
 */
package com.milatec.talvadex_android.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class DeactivateAccountLoader extends AsyncTaskLoader<SimpleResponseModel> {

  /**
   * Key name for callers. The token itself arrives through the constructor.
   */
  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

  private String mSessionToken;

  public DeactivateAccountLoader(Context context, String token) {
    super(context);
    mSessionToken = token;
  }

  @Override
  public SimpleResponseModel loadInBackground() {
    SimpleResponseModel model = null;
    try {
      HttpHeaders headers = new HttpHeaders();
      // The session token header is the only per-user input to this request.
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);
      HttpEntity<?> entity = new HttpEntity<>(null, headers);

      // No query or path parameters are added, so the URL is the same for every user.
      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/DeactivateRequest");
      ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, SimpleResponseModel.class);
      if (response != null) {
        // An empty model replaces a missing body, so a response with no body still reports its
        // status.
        model = response.getBody() == null ? new SimpleResponseModel() : response.getBody();
        model.setHttpStatus(response.getStatusCode());
      }
      return model;
    } catch (Exception e) {
      L.e("SimpleResponseModel exception: " + e.getMessage());
    }
    // Reached only after an exception, which leaves nothing to return.
    return null;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    forceLoad();
  }
}
