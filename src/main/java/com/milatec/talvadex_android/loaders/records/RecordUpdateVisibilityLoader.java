/*
 * Changes the hidden flag of one CCDA item on the server by POSTing a JSON body built from a
 * CcdaModel, and returns a SimpleResponseModel carrying the HTTP status. The constructors keep the
 * token, the model and an optional list position. The two getters let the holder of the loader
 * read which model and position a result belongs to. onStartLoading forces the load, and any
 * exception is logged and produces null.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Loader for change CCDA visibility
 */

public class RecordUpdateVisibilityLoader extends AsyncTaskLoader<Object> {
    /**
     * Session token
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private String mSessionToken;

    /**
     * CCDA model
     */
    public static final String ARG_CCDA = "ARG_CCDA";
    private CcdaModel mCcdaModel;

    /**
     * Position in list
     */
    public static final String ARG_POSITION = "ARG_POSITION";
    /**
     * Set to -1 by the three-argument constructor; otherwise it holds the list position passed in.
     */
    private int mPosition;

    /**
     * Constructor
     * @param context - current context
     * @param sessionToken - session token
     * @param ccdaModel - CCDA model
     */
    public RecordUpdateVisibilityLoader(
            Context context,
            String sessionToken,
            CcdaModel ccdaModel){
        super(context);
        mSessionToken = sessionToken;
        mCcdaModel = ccdaModel;
        mPosition = -1;
    }

    /**
     * Same as the three-argument constructor but records a position, readable later through
     * getPosition.
     */
    public RecordUpdateVisibilityLoader(
            Context context,
            String sessionToken,
            CcdaModel ccdaModel,
            int position){
        super(context);
        mSessionToken = sessionToken;
        mCcdaModel = ccdaModel;
        mPosition = position;
    }

    /**
     * Returns the same model instance given to the constructor, so a load callback can tell which
     * item the result refers to.
     */
    public CcdaModel getCcdaModel() {
        return mCcdaModel;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            JSONObject jsonParams = new JSONObject();
            // The flag sent is whatever isHidden currently returns, so the desired visibility must
            // already be set on the model before the loader runs.
            jsonParams.put("blueButtonId", mCcdaModel.getBlueButtonDataId());
            jsonParams.put("isHidden", mCcdaModel.isHidden());

            // The JSON is serialized to a string here, and the APPLICATION_JSON header set above
            // describes it to the server.
            HttpEntity<String> requestEntity = new HttpEntity<String>(jsonParams.toString(), requestHeaders);
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Record2/UpdateVisibility");

            SimpleResponseModel responseModel = new SimpleResponseModel();
            //Request with string return; its response is not used
            MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    requestEntity,
                    String.class);
            //Using model return
            ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    requestEntity,
                    SimpleResponseModel.class);

            if (response != null) {
                // A null body makes setHttpStatus throw, which the catch turns into a null result.
                responseModel = response.getBody();
                responseModel.setHttpStatus(response.getStatusCode());
            }

            return responseModel;
        } catch (Exception e) {
            L.e(e.toString());
        }

        // Reached only through the catch; a null model means the request or parsing failed.
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a new background request on every start, since the base method runs no load
        // itself.
        forceLoad();
    }
}
