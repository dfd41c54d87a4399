/*
 * Logs a user in by posting a JSON body to /Account/Login, either with email and password or,
 * through the phone constructor, with a phone number and NoPasswordRequired set. Before the
 * request it reads the Firebase device token, stores it under KEY_GCM_NEW_TOKEN and sends it with
 * the login. After a successful email login the same token is also stored under
 * KEY_GCM_CURRENT_TOKEN. The result is the UserDetailModel with its HTTP status attached, or null
 * when an exception is caught.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.firebase.iid.FirebaseInstanceId;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class LoginByEmailLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_USERNAME = "ARG_USERNAME";
    public static final String ARG_PASSWORD = "ARG_PASSWORD";
    public static final String ARG_PHONE = "ARG_PHONE";
    /**
     * Fixed by the constructor used: true for username and password, false for phone. It drives
     * NoPasswordRequired and whether the current-token preference is written.
     */
    private final Boolean isEmail;
    private final String username;
    private final String password;

    public LoginByEmailLoader(Context context, final String username, final String password) {
        super(context);
        this.username = username;
        this.password = password;
        this.isEmail = true;
    }

    public LoginByEmailLoader(Context context, final String phone) {
        super(context);
        this.username = phone;
        // Phone logins send an empty password together with NoPasswordRequired=true.
        this.password = "";
        this.isEmail = false;
    }

    public String getUsername() {
        return username;
    }

    public Boolean isEmail() {
        return this.isEmail;
    }

    @Override
    public Object loadInBackground() {
        try {
            // The token read here is both saved and sent in the body, so the preference and the
            // request always carry the same value.
            String gcmToken = FirebaseInstanceId.getInstance().getToken();
            L.e("TOKEN = " + gcmToken);
            PrefUtils.put("KEY_GCM_NEW_TOKEN", gcmToken);

            // Headers and login body
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            JSONObject loginModel = new JSONObject();
            loginModel.put("UserName", username);
            loginModel.put("Password", password);
            // The flag is inverted: a phone login sends NoPasswordRequired=true and an email login
            // sends false.
            loginModel.put("NoPasswordRequired", !isEmail);
            // These constant fields are sent verbatim on every login, whatever the login kind.
            loginModel.put("DeviceType", "1");
            loginModel.put("DeviceToken", gcmToken);
            loginModel.put("AppType", "Talvadex");
            loginModel.put("TokenType", "Firebase");

            // EndPoint
            HttpEntity<?> requestEntity = new HttpEntity<>(loginModel.toString(), headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Account/Login");
            ResponseEntity<UserDetailModel> responseEntity = MedService.restTemplate
                    .exchange(builder.build().encode().toUri(), HttpMethod.POST, requestEntity, UserDetailModel.class);
            if (responseEntity != null) {
                responseEntity.getBody().setHttpStatus(responseEntity.getStatusCode());
                // KEY_GCM_CURRENT_TOKEN is written only when the server reports success and the
                // login was by email; phone logins leave it untouched.
                if (responseEntity.getBody() != null && responseEntity.getBody().getSuccess() && this.isEmail) {
                    PrefUtils.put("KEY_GCM_CURRENT_TOKEN", gcmToken);
                }

                return responseEntity.getBody();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start posts the login again, because nothing is cached.
        forceLoad();
    }
}
