/*
 * Publishes a new feed post, either text-only or with an image, and returns the server's result.
 * The constructor stores the session token, comment text and image data. loadInBackground
 * assembles a JSON body, picks the endpoint from whether image data is present, and POSTs through
 * MedService's shared RestTemplate. The returned PostFeedItemResultModel has the response's HTTP
 * status set on it; any exception is logged and turns the result into null. onStartLoading forces
 * the request on each start.
 */
package com.milatec.talvadex_android.loaders.patient_posts;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.patient_posts.PostFeedItemResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class PostImageToFeedLoader extends AsyncTaskLoader<Object> {

    /**
     * Key names for callers; the class itself takes its values through the constructor.
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_IMAGE_DATA = "ARG_IMAGE_DATA";
    public static final String ARG_IMAGE_COMMENTS = "ARG_IMAGE_COMMENTS";

    private String mSessionToken;
    private String mImageComments;
    /**
     * Image content as a string placed directly into the JSON; its encoding is decided by the
     * caller.
     */
    private String mImageData;

    public PostImageToFeedLoader(@NonNull Context context, String iSessionToken, String iImageComments, String iImageData) {
        super(context);
        mSessionToken = iSessionToken;
        mImageComments = iImageComments;
        mImageData = iImageData;
    }

    @Nullable
    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            String endPoint = "";
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("SessionToken", mSessionToken);
                // A null comment leaves the Text key out, since Android's JSONObject removes keys
                // put with null.
                jsonObject.put("Text", mImageComments);

                // TextUtils.isEmpty is true for both null and "", so either sends a text-only post
                // to /Post; any other value adds PostImage and targets /Post/ImagePost.
                if (TextUtils.isEmpty(mImageData)) {
                    endPoint = "/Post";
                } else {
                    jsonObject.put("PostImage", mImageData);
                    endPoint = "/Post/ImagePost";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String json = jsonObject.toString();

            HttpEntity<String> entity = new HttpEntity<>(json, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + endPoint);

            ResponseEntity<PostFeedItemResultModel> responseModel;

            responseModel = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    entity,
                    PostFeedItemResultModel.class
            );

            PostFeedItemResultModel rvValue = new PostFeedItemResultModel();

            if (responseModel != null) {
                rvValue = responseModel.getBody();
                // The status is stored on the parsed body itself, so the caller gets both from one
                // object.
                rvValue.setHttpStatus(responseModel.getStatusCode());
            }

            return rvValue;
        } catch (Exception e) {
            L.e("PostImageToFeedLoader exception: " + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
