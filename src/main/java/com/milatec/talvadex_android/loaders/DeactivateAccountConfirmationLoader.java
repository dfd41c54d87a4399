/*
 * Sends an account-deactivation confirmation code to the server as a GET request carrying the
 * session token header, off the main thread. The code goes into the URL path. The response body,
 * or an empty model if there is none, is returned with the HTTP status copied into it. Any
 * exception is logged and yields null, so callers must treat null as a failed call, separate from
 * a response whose status signals failure.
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

public class DeactivateAccountConfirmationLoader extends AsyncTaskLoader<SimpleResponseModel> {

  /**
   * Key names for callers to pass arguments. This class reads only its constructor parameters.
   */
  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
  public static final String ARG_CONFIRMATION_CODE = "ARG_CONFIRMATION_CODE";

  private String mSessionToken;
  private String mConfirmationCode;

  public DeactivateAccountConfirmationLoader(Context context, String token, String confirmationCode) {
    super(context);
    mSessionToken = token;
    mConfirmationCode = confirmationCode;
  }

  @Override
  public SimpleResponseModel loadInBackground() {
    SimpleResponseModel model = null;
    try {
      HttpHeaders headers = new HttpHeaders();
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);
      // The entity has no body. It exists only to carry the session token and content-type
      // headers.
      HttpEntity<?> entity = new HttpEntity<>(null, headers);

      // The code is joined into the path before encode() runs, so a slash inside it would split it
      // into extra path segments.
      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/Deactivate/" + mConfirmationCode);
      ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, SimpleResponseModel.class);
      if (response != null) {
        // An empty model stands in for a missing body so that the status can still be recorded.
        model = response.getBody() == null ? new SimpleResponseModel() : response.getBody();
        model.setHttpStatus(response.getStatusCode());
      }
      // model stays null when exchange returns no response.
      return model;
    } catch (Exception e) {
      L.e("DeactivateAccountConfirmationLoader exception: " + e.getMessage());
    }
    return null;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    forceLoad();
  }
}
