/*
 * Sends a new direct message, or forwards an existing one, by POSTing a JSON payload, and returns
 * a SimpleResponseModel tagged with the HTTP status. Whether mDirectMailID is empty decides both
 * the payload and the endpoint: when it is empty the loader posts to /Direct/Send, otherwise it
 * adds DirectMessageId as a number and posts to /Direct/Forward. Attachments arrive as JSON array
 * text and are parsed into a real array. Payload errors are only printed and the partial object is
 * still sent. Request errors are logged and give null.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class SendMessageLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_TO = "ARG_TO";
    public static final String ARG_SUBJECT = "ARG_SUBJECT";
    public static final String ARG_BODY = "ARG_BODY";
    public static final String ARG_ATTACHMENT = "ARG_ATTACHMENT";
    public static final String ARG_SMTP_MESSAGE_ID = "ARG_SMTP_MESSAGE_ID";
    public static final String ARG_DIRECT_MESSAGE_ID = "ARG_DIRECT_MESSAGE_ID";

    /**
     * These fields are package-private and hold the constructor values unchanged until
     * loadInBackground reads them.
     */
    String mBody;
    /**
     * This must be JSON array text, because it is parsed with new JSONArray before sending.
     */
    String mAttachments;
    String mTo;
    String mSubject;
    String mSmtpMailID;
    /**
     * This must be a decimal number string, because it is parsed with Long.parseLong.
     */
    String mDirectMailID;
    private String mSessionToken;

    public SendMessageLoader(Context context,
                             String sessionToken,
                             String to,
                             String subject,
                             String body,
                             String attachments,
                             String smtpMailId,
                             String directMailId) {
        super(context);
        mSessionToken = sessionToken;
        mTo = to;
        mSubject = subject;
        mBody = body;
        mAttachments = attachments;
        mSmtpMailID = smtpMailId;
        mDirectMailID = directMailId;
    }

    @Override
    public SimpleResponseModel loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Recipient", mTo);
                // Optional ids are added only when non-empty, so the server sees missing keys
                // rather than empty strings.
                if (!TextUtils.isEmpty(mSmtpMailID)) {
                    jsonObject.put("SmtpMessageId", mSmtpMailID);
                }
                if (!TextUtils.isEmpty(mDirectMailID)) {
                    // For example, "1234" is sent as the number 1234. A non-numeric value throws
                    // NumberFormatException, which is caught below and leaves Subject, Body and
                    // Attachments out of the payload.
                    jsonObject.put("DirectMessageId", Long.parseLong(mDirectMailID));
                }
                jsonObject.put("Subject", mSubject);
                jsonObject.put("Body", mBody);
                if (!TextUtils.isEmpty(mAttachments)) {
                    // Invalid array text throws JSONException, which is caught below; Attachments
                    // is then absent while the earlier fields remain.
                    jsonObject.put("Attachments", new JSONArray(mAttachments));
                }
            } catch (Exception e) {
                // This only prints the error, and the request continues with whatever was put.
                e.printStackTrace();
            }

            String jsonString = jsonObject.toString();
            HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, headers);

            UriComponentsBuilder builder;
            // The same emptiness test as the payload applies here. For example, "" posts to
            // /Direct/Send, while "77" posts to /Direct/Forward with DirectMessageId 77.
            if (TextUtils.isEmpty(mDirectMailID)) {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Send");
            } else {
                builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/Forward");
            }

            ResponseEntity<SimpleResponseModel> response =
                    MedService.restTemplate.exchange(builder.build().encode().toUri(),
                            HttpMethod.POST,
                            httpEntity,
                            SimpleResponseModel.class);

            SimpleResponseModel simpleResponseModel = null;

            // A missing body becomes an empty model so the HTTP status still reaches the caller.
            if (response != null) {
                if (response.getBody() != null) {
                    simpleResponseModel = response.getBody();
                } else {
                    simpleResponseModel = new SimpleResponseModel();
                }
                simpleResponseModel.setHttpStatus(response.getStatusCode());
            }

            return simpleResponseModel;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Forcing a load on every start sends the message again if the loader restarts.
        super.onStartLoading();
        forceLoad();
    }
}
