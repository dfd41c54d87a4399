/*
 * Adds a record to, or removes it from, the user's favorites on a background thread and returns
 * the server's reply. The constructor fixes the session token, the record id and the action.
 * loadInBackground sends POST for an add or DELETE for a remove to the same favorites URL, with
 * the id as the recordId query parameter. It returns the parsed SimpleResponseModel, or null when
 * the body is empty or any exception is thrown. onStartLoading forces a load, so each start of the
 * loader sends the request again.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class AddRemoveRecordToFavoritesLoader extends AsyncTaskLoader<Object> {

    /**
     * Bundle keys that callers can use to carry the constructor arguments; this class never reads
     * them itself.
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_RECORD_ID = "ARG_RECORD_ID";
    public static final String ARG_IS_ADD = "ARG_IS_ADD";

    private String mSessionToken;
    private String mRecordId;
    private boolean mIsAdd;

    /**
     * Returns the action flag given at construction, so the finish callback can tell whether the
     * request was an add or a remove.
     */
    public boolean getIsRecordAddedAsFavorite(){
        return mIsAdd;
    }

    public AddRemoveRecordToFavoritesLoader(Context context, String sessionToken, String recordId, boolean isAddAction) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mRecordId = recordId;
        this.mIsAdd = isAddAction;
    }

    @Override
    public Object loadInBackground() {
        Object result = null;

        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity requestEntity = new HttpEntity(null, headers);

            String url = MedService.HOST_URL_2 + "/Record3/Faves/";

            // true maps to POST (add) and false maps to DELETE (remove); the URL, headers and
            // query stay the same for both.
            HttpMethod httpMethod = mIsAdd ?HttpMethod.POST :HttpMethod.DELETE;

            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(url);
            builder.queryParam("recordId", mRecordId);

            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    httpMethod,
                    requestEntity,
                    SimpleResponseModel.class);

            // result stays null when the body is missing, so the caller sees the same null for an
            // empty reply as for a failure.
            if(response != null && response.getBody() != null) {
                result = response.getBody();
            }

        }catch (Exception ex){
            Timber.e(ex);
            return null;
        }

        return result;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached between starts, so every start issues a new request.
        forceLoad();
    }

}
