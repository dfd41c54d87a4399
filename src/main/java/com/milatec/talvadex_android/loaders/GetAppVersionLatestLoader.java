/*
 * Fetches the latest app version record for the Android platform from the server, off the main
 * thread. It sends a header-only GET with the session token and returns a LatestAppVersionModel
 * carrying the HTTP status. A missing body becomes an empty model, and any exception is logged and
 * yields null.
 */
package com.milatec.talvadex_android.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.billing.LatestAppVersionModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The loader is typed as Object, so callers must cast the result to LatestAppVersionModel after
 * checking it for null.
 */
public class GetAppVersionLatestLoader extends AsyncTaskLoader<Object> {

  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

  private String mSessionToken;

  public GetAppVersionLatestLoader(Context context, String sessionToken){
    super(context);

    mSessionToken = sessionToken;
  }

  @Override
  public Object loadInBackground() {

    try {
      HttpHeaders headers = new HttpHeaders();
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);
      HttpEntity<?> entity = new HttpEntity<>(null, headers);
      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/AppVersion/Latest");
      // The platform value is fixed, so this loader only ever asks about the Android release.
      builder.queryParam("platform", "android");
      LatestAppVersionModel model = null;
      ResponseEntity<LatestAppVersionModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, LatestAppVersionModel.class);
      if (response != null) {
        // The empty-model fallback keeps setHttpStatus from running on a null body.
        model = response.getBody() == null ? new LatestAppVersionModel() : response.getBody();
        model.setHttpStatus(response.getStatusCode());
      }
      return model;
    } catch (Exception e) {
      // toString keeps the exception class name next to the message in the log.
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
