/*
 * Posts a signature image string together with a save-for-future flag to the direct-email
 * signature endpoint and returns the ImageUploadModel from the reply, tagged with the HTTP status.
 * The constructor fixes the token, image and flag, and onStartLoading forces the background
 * request. If building the JSON fails, the error is logged and the partial payload is still
 * posted. Request errors are logged and give null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.directEmail.ImageUploadModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class SaveSignatureLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_IMAGE = "ARG_IMAGE";
    public static final String ARG_SAVE_FOR_FUTURE = "ARG_SAVE_FOR_FUTURE";
    /**
     * The token is passed in rather than read from Application, so the caller decides which
     * session the request uses.
     */
    protected String mSessionToken;
    private final String mImageBase64;
    private final boolean mSaveForFuture;

    public SaveSignatureLoader(Context context,
                               String sessionToken,
                               String image,
                               boolean saveForFuture) {
        super(context);
        mSessionToken = sessionToken;
        mImageBase64 = image;
        mSaveForFuture = saveForFuture;
    }

    @Override
    public ImageUploadModel loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Image", mImageBase64);
                // The boolean is written as a JSON true or false, for example
                // {"Image":"abc","SaveForFuture":true}.
                jsonObject.put("SaveForFuture", mSaveForFuture);
            } catch (Exception e) {
                // A failed put is only logged and the request still goes out with the fields
                // already added.
                Timber.e(e);
            }

            String jsonString = jsonObject.toString();

            HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Signature");

            ResponseEntity<ImageUploadModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, httpEntity, ImageUploadModel.class);

            ImageUploadModel imageUploadModel = null;

            // A missing body is replaced by an empty model so the HTTP status can still be
            // returned.
            if (response != null) {
                if (response.getBody() != null) {
                    imageUploadModel = response.getBody();
                } else {
                    imageUploadModel = new ImageUploadModel();
                }
                imageUploadModel.setHttpStatus(response.getStatusCode());
            }

            return imageUploadModel;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Forcing a load on every start posts the signature again on each restart.
        super.onStartLoading();
        forceLoad();
    }
}
