/*
 * Approves a network request by POSTing to the second host with the request id as the last path
 * segment and the session token as a header. On a reply with a body it returns that body with the
 * HTTP status copied into it. With no body it returns a fresh empty AcceptNetworkModel, and only
 * an exception yields null.
 */
package com.milatec.talvadex_android.loaders.patients;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.users.AcceptNetworkModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class UserApproveNetworkLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_FRIEND_REQUEST_ID = "ARG_FRIEND_REQUEST_ID";
    public static final String ARG_DESTINATION_USER_ID = "ARG_DESTINATION_USER_ID";

    private String mSessionToken;
    private String mFriendRequestId;
    /**
     * Only the token and the request id are stored; they are read once per load.
     */
    public UserApproveNetworkLoader(Context context, String sessionToken, String friendRequestId) {
        super(context);
        mSessionToken = sessionToken;
        mFriendRequestId = friendRequestId;
    }

    @Override
    public Object loadInBackground() {

        ResponseEntity<AcceptNetworkModel> response = null;
        try {
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", mSessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity requestParams = new HttpEntity<>(null, requestHeaders);

            // The id is joined into the path before building, and encode() then percent-encodes
            // it, so an id of "a b" becomes /Network/Approve/a%20b.
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Network/Approve/" + mFriendRequestId);
            // Made before the call so that a reply without a body still gives the caller a
            // non-null model.
            AcceptNetworkModel model = new AcceptNetworkModel();
            response = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, requestParams, AcceptNetworkModel.class);
            if(response != null && response.getBody() != null) {
                model = response.getBody();
                // The status is set on the body object so the caller can read it from the single
                // returned value.
                model.setHttpStatus(response.getStatusCode());
                return model;
            } else {
                // This empty model carries no status, since setHttpStatus is called only in the
                // branch above.
                return model;
            }
        } catch (Exception e) {
            // An exception is the only path that returns null.
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
