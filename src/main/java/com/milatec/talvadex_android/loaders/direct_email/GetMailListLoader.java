/*
 * Fetches a page of mail from one of three folder endpoints (inbox, sent, or a mixed listing) and
 * returns it as MailListModelData tagged with the HTTP status. The folder type given at
 * construction picks the path, the paging values go into the query string, and a GET runs through
 * the shared MedService.restTemplate. A missing body is replaced by an empty model, so the status
 * and any error text can still be reported. Exceptions are logged and produce null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.directEmail.MailListModelData;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetMailListLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_IS_INBOX = "ARG_IS_INBOX";

    /**
     * Folder type codes. Any value other than 0 or 1 falls through to the Mixed endpoint, not only
     * 2.
     */
    public static final int FOLDER_TYPE_INBOX = 0;
    public static final int FOLDER_TYPE_SENT = 1;
    public static final int FOLDER_TYPE_INBOX_AND_SENT = 2;

    private String mSessionToken;
    private String mPageNumber;
    private String mPageSize;
    /**
     * Compared against the FOLDER_TYPE constants to choose the endpoint path.
     */
    private int mFolderType;

    public GetMailListLoader(Context context, String sessionToken, String pageSize, String pageNumber, int folderType) {
        super(context);
        mSessionToken = sessionToken;
        mPageSize = pageSize;
        mPageNumber = pageNumber;
        mFolderType = folderType;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", mSessionToken);
            UriComponentsBuilder builder;

            // For example, FOLDER_TYPE_SENT with pageSize "10" and pageNumber "3" gives HOST_URL_2
            // + "/Direct/Folder/Sent?pageSize=10&pageNumber=3".
            if (mFolderType == FOLDER_TYPE_INBOX) {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Folder/Inbox");
            } else if (mFolderType == FOLDER_TYPE_SENT) {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Folder/Sent");
            } else {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Folder/Mixed");
            }

            builder.queryParam("pageSize", mPageSize);
            builder.queryParam("pageNumber", mPageNumber);

            HttpEntity<String> httpEntity = new HttpEntity<String>(null, headers);
            ResponseEntity<MailListModelData> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, httpEntity, MailListModelData.class);

            Object result = null;
            if (response != null) {
                if (response != null) {
                    MailListModelData data = response.getBody();
                    // An empty model stands in for a missing body, so setError and setHttpStatus
                    // always have an object to write to.
                    if (data == null) {
                        data = new MailListModelData();
                    }

                    // On a 500, the server's own error text is kept when present, and the fixed
                    // text is used only when the server sent none.
                    if (response.getStatusCode() == HttpStatus.INTERNAL_SERVER_ERROR) {
                        data.setError(TextUtils.isEmpty(data.getError()) ? "Internal server error" : data.getError());
                    }
                    data.setHttpStatus(response.getStatusCode());
                    result = data;
                } else {
                    result = response.getBody();
                }
            }
            return result;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Each start forces a fresh load instead of reusing an earlier page.
        super.onStartLoading();
        forceLoad();
    }
}
