/*
 * Asks the server to render a record as a PDF or HTML document and turns the Base64 content it
 * returns into something the app can use directly. The request is a GET on /Record3/GeneratePdf,
 * with the record id and the type's code as query parameters and the session token in a header. On
 * a successful body, Pdf content is passed to FileUtilV2.saveBase64ToDownloads and the resulting
 * file's absolute path is stored on the body. Html content is decoded into a UTF-8 string and
 * stored as the HTML body. The body is returned with its HTTP status even when unsuccessful; null
 * comes back only for a missing body or a logged exception.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.domain.GeneratePdfTypeEnum;
import com.milatec.talvadex_android.helpers.FileUtilV2;
import com.milatec.talvadex_android.model.GeneratePdfData;
import com.milatec.talvadex_android.model.chat.GeneratePdfModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.bouncycastle.util.encoders.Base64;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GeneratePdfLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID";
    /**
     * Sent as the recordId query parameter.
     */
    private final String templateId;
    /**
     * Decides both the type query value and which branch below handles the returned content.
     */
    private final GeneratePdfTypeEnum type;

    public GeneratePdfLoader(Context context, GeneratePdfTypeEnum type, String templateId) {
        super(context);
        this.type = type;
        this.templateId = templateId;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", Application.getInstance().getSessionToken());
            HttpEntity<String> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(MedService.HOST_URL_2 + "/Record3/GeneratePdf");
            builder.queryParam("recordId", templateId);
            builder.queryParam("type", type.getCode());
            ResponseEntity<GeneratePdfData> response = MedService.restTemplate
                    .exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            entity,
                            GeneratePdfData.class);

            if (response != null && response.getBody() != null) {
                GeneratePdfData body = response.getBody();
                body.setHttpStatus(response.getStatusCode());
                // Decoding runs only on success, and an unsuccessful body is returned as it is, so
                // callers check getSuccess before reading the saved path or the HTML.
                if (body.getSuccess()) {
                    GeneratePdfModel result = response.getBody().getResult();
                    // An enum value that matches neither case leaves both the saved path and the
                    // HTML body unset.
                    switch (type) {
                        case Pdf: {
                            File saved = FileUtilV2.saveBase64ToDownloads(result.getFileBase64());
                            body.setSavedPath(saved.getAbsolutePath());
                            break;
                        }
                        case Html: {
                            // The Base64 text is decoded to bytes and read as UTF-8, so HTML sent
                            // in another charset would come out garbled.
                            body.setHtmlBody(new String(Base64.decode(result.getFileBase64()),
                                    StandardCharsets.UTF_8));
                            break;
                        }
                    }
                }
                return body;
            }
        } catch (Exception t) {
            Timber.e(t);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start generates and processes the document again, since no earlier result is kept.
        forceLoad();
    }
}
