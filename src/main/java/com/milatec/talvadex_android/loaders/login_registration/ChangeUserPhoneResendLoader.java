/*
 * Asks the server to resend a one-time code to a mobile number by sending a GET with the number in
 * the query string and the signed-in user's session token in a header. The token is read from the
 * application's authenticated user when the load runs. The result is the parsed
 * SimpleResponseModel, or null if anything fails.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import java.net.URLEncoder;

import timber.log.Timber;

public class ChangeUserPhoneResendLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_MOBILE = "ARG_MOBILE";

    private final String mobile;

    public ChangeUserPhoneResendLoader(final Context context, final String mobile) {
        super(context);
        this.mobile = mobile;
    }

    @Override
    public Object loadInBackground() {
        try {
            final String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
            final HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", sessionToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            // No body is sent; besides the token, the only input is the mobile query parameter.
            final HttpEntity<?> requestEntity = new HttpEntity<>(null, requestHeaders);

            final UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/User/ResendOtp");
            // The number goes in the query string and is encoded here before build(true), so
            // characters such as '+' survive that step.
            urlBuilder.queryParam("mobile", URLEncoder.encode(mobile, "UTF-8"));

            // build(true) treats the components as already encoded, so they are not encoded a
            // second time and %2B does not become %252B; for example "+4912345" goes out as
            // mobile=%2B4912345.
            final ResponseEntity<SimpleResponseModel> response = MedService.restTemplate.exchange(urlBuilder.build(true).toUri(), HttpMethod.GET, requestEntity, SimpleResponseModel.class);

            if (response != null && response.getBody() != null) {
                return response.getBody();
            }
        } catch (Exception e) {
            // A null mobile makes URLEncoder throw before any request, which lands here and yields
            // null like any other failure.
            Timber.e(e);
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
