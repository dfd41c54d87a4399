/*
 * Toggles the bookmark state of one topic on the server in the background and hands back the
 * server's reply. The constructor captures the session token and topic, and onStartLoading starts
 * the work. loadInBackground builds a JSON PUT to the SetBookmark endpoint and turns the response
 * into a SimpleResponseModel, or returns null when anything throws.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.TopicModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class UpdateBookmarkLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_TOPIC = "ARG_TOPIC";

    private final String sessionToken;
    private final TopicModel topic;

    public UpdateBookmarkLoader(Context context, String sessionToken, TopicModel topic) {
        super(context);
        this.sessionToken = sessionToken;
        this.topic = topic;
    }

    /**
     * Returns the topic given to the constructor unchanged; this loader never modifies it, so its
     * isBookmark still holds the state from before the request.
     */
    public TopicModel getTopic() {
        return topic;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", sessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject json = new JSONObject();
            json.put("TopicId", topic.getId());
            // Sends the opposite of the current flag, so a topic with isBookmark true is sent as
            // false and one with false is sent as true.
            json.put("Bookmark", !topic.isBookmark());

            HttpEntity<?> entity = new HttpEntity<>(json.toString(), headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Topic/SetBookmark");
            SimpleResponseModel toReturn = new SimpleResponseModel();
            ResponseEntity<SimpleResponseModel> responseEntity = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.PUT, entity, SimpleResponseModel.class);
            if (responseEntity != null && responseEntity.getBody() != null) {
                toReturn = responseEntity.getBody();
            } else {
                if (responseEntity != null) {
                    toReturn.setHttpStatus(responseEntity.getStatusCode());
                }
            }

            return toReturn;
        } catch (Exception e) {
            // Any failure, whether in building the JSON or in the request, passes the exception
            // text to L.e and ends in a null result.
            L.e(e.toString());
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a fresh load on every start, since no earlier result is kept to deliver instead.
        forceLoad();
    }
}
