/*
 * Loads one page of the user's health documents from the server, off the main thread. It tags each
 * document with whether it should be treated as a PDF before returning the list model. The page
 * number and page size from the constructor go into the query string, and hidden documents are
 * always excluded. A missing body, a null result list or any other exception yields null, and no
 * HTTP status is recorded on the model.
 */
package com.milatec.talvadex_android.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.CcdaListModel;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetCcdaListLoader extends AsyncTaskLoader<Object> {

  public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
  public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
  public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";

  private String mSessionToken;
  /**
   * Page size and number are kept as strings and passed into the query unchanged, so their format
   * is not checked here.
   */
  private String mPageSize;
  private String mPageNumber;

  public GetCcdaListLoader(Context context, String sessionToken, String pageSize, String pageNumber) {
    super(context);
    mSessionToken = sessionToken;
    mPageSize = pageSize;
    mPageNumber = pageNumber;
  }

  @Override
  public Object loadInBackground() {
    try {
      HttpHeaders headers = new HttpHeaders();
      headers.add("SessionToken", mSessionToken);
      headers.setContentType(MediaType.APPLICATION_JSON);
      HttpEntity<?> entity = new HttpEntity<>(null, headers);

      UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record2/GetDocuments");
      // Fixed to false, so hidden documents are never requested by this loader.
      builder.queryParam("includeHidden", false);
      builder.queryParam("pageNumber", mPageNumber);
      builder.queryParam("pageSize", mPageSize);
      ResponseEntity<CcdaListModel> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, CcdaListModel.class);
      // Unlike the loaders that fall back to an empty model, a missing body here falls through to
      // null.
      if (response != null && response.getBody() != null) {
        CcdaListModel model = response.getBody();
        // If getResult returns null, the loop throws inside the try and the loader returns null.
        for (CcdaModel ccdaModel : model.getResult()) {
          // The type text is compared without regard to case against two values. For example,
          // "pdf" or "HIPPARELEASE" sets the flag true, and any other type text sets it false.
          ccdaModel.setIsPdf(TalvaDexUtils.equalsIgnoreCase(ccdaModel.getTypeText(), "PDF") ||
              TalvaDexUtils.equalsIgnoreCase(ccdaModel.getTypeText(), "HippaRelease"));
        }
        return model;
      }
    } catch (Exception e) {
      L.e("GetCcdaListLoader exception: " + e.getMessage());
    }
    return null;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    forceLoad();
  }
}
