/*
 * Uploads an image string to the direct-email validation upload endpoint with a JSON POST and
 * returns the server's ImageUploadModel tagged with the HTTP status. The two constructors differ
 * only in whether the ID-validation flag is set, which adds a fixed Type value to the payload. The
 * session token is read from the Application singleton when the load runs. If building the JSON
 * fails, the error is logged and the partial payload is still posted. Request errors are logged
 * and give null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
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

public class ImageUploadLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_IMAGE = "ARG_IMAGE";
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    private final String mImageBase64;
    /**
     * The flag defaults to false, so the two-argument constructor sends no Type field.
     */
    private boolean isIdValidationType = false;

    public ImageUploadLoader(Context context, String image) {
        super(context);
        mImageBase64 = image;
    }

    public ImageUploadLoader(Context context, String image, boolean isIdValidationType) {
        super(context);
        mImageBase64 = image;
        this.isIdValidationType = isIdValidationType;
    }

    @Override
    public ImageUploadModel loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();

            // The inner catch only logs, so a failed put leaves a partial object that is still
            // sent.
            try {
                jsonObject.put("Image", mImageBase64);
                if (isIdValidationType) {
                    // This fixed identifier is sent as Type only for ID-validation uploads.
                    jsonObject.put("Type", "8F433D39-ADFA-4AD3-A7AC-2E969C8C7017");
                }
            } catch (Exception e) {
                Timber.e(e);
            }

            // For example, image "abc" without the flag serialises to {"Image":"abc"}, and with
            // the flag a Type entry is added.
            String jsonString = jsonObject.toString();

            HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Validation/UploadImage");

            ResponseEntity<ImageUploadModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, httpEntity, ImageUploadModel.class);

            ImageUploadModel imageUploadModel = null;

            // A missing body is replaced by an empty model so the status still reaches the caller.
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
        // Forces the upload to run on each start, which means a restart posts the image again.
        super.onStartLoading();
        forceLoad();
    }
}
