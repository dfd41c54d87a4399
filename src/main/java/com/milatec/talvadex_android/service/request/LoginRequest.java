/*
 * Logs a user in by POSTing the credentials and this device's Firebase token to
 * HOST_URL_2/Account/Login. It then passes the UserDetailModel, with the HTTP status set on it, to
 * the FinishHandler. The token is saved as KEY_GCM_NEW_TOKEN before the call, and as
 * KEY_GCM_CURRENT_TOKEN only after a reply reporting success, so the two keys can differ after a
 * failed login. Any exception yields null.
 */
package com.milatec.talvadex_android.service.request;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class LoginRequest extends AsyncTask<String, Void, UserDetailModel> {
    private final FinishHandler<UserDetailModel> handler;

    public LoginRequest(final FinishHandler<UserDetailModel> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected UserDetailModel doInBackground(final String... params) {
        UserDetailModel retval;
        // Expects the email first, then the password; both are read outside the try.
        String email = params[0];
        String password = params[1];

        try {

            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            // Fetched synchronously on the background thread; the same value goes into the body
            // and into preferences.
            String token = FirebaseInstanceId.getInstance().getToken();
            L.e("TOKEN = " + token);
            PrefUtils.put("KEY_GCM_NEW_TOKEN", token);

            JSONObject reqJson = new JSONObject();
            reqJson.put("UserName", email);
            reqJson.put("Password", password);
            reqJson.put("DeviceType", "1");
            reqJson.put("DeviceToken", token);
            reqJson.put("AppType", "Vitalbook");
            reqJson.put("TokenType", "Firebase");

            HttpEntity<String> entity = new HttpEntity<>(reqJson.toString(), reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Account/Login");
            ResponseEntity<UserDetailModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.POST, entity, UserDetailModel.class);

            retval = null;
            if (response != null) {
                retval = response.getBody();
                // An empty body makes this call throw, and the catch turns that into a null
                // result.
                retval.setHttpStatus(response.getStatusCode());
                // Records the token as current only when the server reports success.
                if (response.getBody() != null && response.getBody().getSuccess())
                    PrefUtils.put("KEY_GCM_CURRENT_TOKEN", token);
            }

        } catch (Exception e) {
            Timber.e(e);
            return null;
        }

        return retval;
    }

    @Override
    protected void onPostExecute(final UserDetailModel personModels) {
        handler.onFinish(personModels);
    }
}
