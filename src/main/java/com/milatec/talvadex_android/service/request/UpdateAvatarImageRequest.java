/*
 * Uploads the avatar off the main thread. doInBackground builds a multipart POST with the image
 * file and the session token and sends it through the shared MedService.restTemplate. It then
 * reduces the reply to a Boolean, which onPostExecute hands to the handler on the main thread. Any
 * exception thrown while building or sending the request is logged and becomes false, so the
 * handler never sees null.
 */
package com.milatec.talvadex_android.service.request;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.MedService;

import java.io.File;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Uploads an image file as the user's avatar, to the address the avatars are read from
 * (MedService.IMAGE_URL); expects params sessionToken and the file path. The handler gets true
 * only for a 200 with a body, never null.
 */
public class UpdateAvatarImageRequest extends AsyncTask<String, Void, Boolean> {
    private final FinishHandler<Boolean> handler;

    public UpdateAvatarImageRequest(final FinishHandler<Boolean> handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected Boolean doInBackground(final String... strings) {
        String sessionToken = strings[0];

        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.add("SessionToken", sessionToken);
            // A multipart content type makes the form converter write each map entry as its own
            // part.
            reqHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

            MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            // The resource's bytes are read only when exchange writes the request, so a missing or
            // unreadable file fails inside exchange and ends in the catch as false.
            form.add("image", new HttpEntity<>(new FileSystemResource(new File(strings[1]))));
            // The token is sent twice: as the header above and as a form field.
            form.add("SessionToken", sessionToken);

            HttpEntity<?> entity = new HttpEntity<>(form, reqHeaders);
            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.IMAGE_URL);

            ResponseEntity<String> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.POST, entity, String.class);

            // True needs all three: a response, a non-null body and exactly 200. A 201 or a 200
            // with an empty body gives false.
            return response != null && response.getBody() != null && response.getStatusCode() == HttpStatus.OK;
        } catch (Exception e) {
            L.e(e.toString());
            return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        handler.onFinish(result);
    }
}
