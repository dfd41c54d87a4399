/*
 * Starts or updates a broadcast for QR sharing. It uses the same saved broadcast and endpoints as
 * the location loader, but sends no coordinates, address, alias or geohash. It reads the broadcast
 * stored under KEY_BROADCAST_DATA and builds a JSON body from QRSharingData. It POSTs a new
 * broadcast when there is no saved id and PUTs to the saved one otherwise. Because the key is
 * shared, an id saved by an earlier location broadcast turns this call into a PUT to that
 * broadcast. It then stores the result, sends the QR-sharing app broadcast and returns the reply
 * with its status, or null on failure.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.LocationBroadcastModel;
import com.milatec.talvadex_android.model.LocationBroadcastModelData;
import com.milatec.talvadex_android.model.QRSharingData;
import com.milatec.talvadex_android.service.MedService;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * Loader for qr sharing
 */
public class StartQRBroadcastLoader extends AsyncTaskLoader<Object> {

    private final QRSharingData sharingData;

    public StartQRBroadcastLoader(Context context, QRSharingData sharingData) {
        super(context);
        this.sharingData = sharingData;
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            // The body is a hand-built JSON string, so the UTF-8 charset is named on the content
            // type.
            headers.setContentType(new MediaType("application", "json", StandardCharsets.UTF_8));
            headers.add("SessionToken", Application.getInstance().getSessionToken());

            LocationBroadcastModel broadcast = PrefUtils.getObject("KEY_BROADCAST_DATA", new LocationBroadcastModel());
            JSONObject json = new JSONObject();
            // Id is included only when updating an existing broadcast.
            if (!TextUtils.isEmpty(broadcast.getId())) {
                json.put("Id", broadcast.getId());
            }
            json.put("IsBoardCasting", true);
            json.put("CheckInType", sharingData.getCheckInType());
            json.put("RecordId", sharingData.getRecordId());
            json.put("RecordTypeName", sharingData.getRecordTypeName());
            json.put("Source", sharingData.getSourceUrl());
            // SharingType is fixed to "Private" rather than taken from the sharing data; the PUT
            // branch below does not copy it into the saved model.
            json.put("SharingType", "Private");

            HttpEntity<Object> entity = new HttpEntity<>(json.toString(), headers);
            String path;
            HttpMethod method;
            if (TextUtils.isEmpty(broadcast.getId())) {
                path = "/LocationBroadcasts";
                method = HttpMethod.POST;
            } else {
                path = "/LocationBroadcasts/" + broadcast.getId();
                method = HttpMethod.PUT;
            }
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + path);
            ResponseEntity<LocationBroadcastModelData> response = MedService.restTemplate.exchange(builder.build().encode().toUri(), method, entity, LocationBroadcastModelData.class);

            if (response != null && response.getBody() != null) {
                LocationBroadcastModelData result = response.getBody();
                // Only exactly 200 OK counts as success, yet the reply is still stored and the app
                // broadcast still sent whatever the status was.
                result.setSuccess(response.getStatusCode() == HttpStatus.OK);
                // After POST the server's broadcast, which carries the new id, is stored so that
                // later starts use PUT; after PUT the local copy is patched with the values sent.
                if (method == HttpMethod.PUT) {
                    broadcast.setBoardCasting(true);
                    broadcast.setCheckInType(sharingData.getCheckInType());
                    broadcast.setRecordId(sharingData.getRecordId());
                    broadcast.setRecordTypeName(sharingData.getRecordTypeName());
                    broadcast.setSource(sharingData.getSourceUrl());
                }
                // Saved under the shared broadcast key used for location sharing.
                PrefUtils.putObject("KEY_BROADCAST_DATA", method == HttpMethod.POST ? result : broadcast);
                // Sent after the save, so receivers reading the stored broadcast see the update.
                ContextExtKt.sendCustomBroadcast(getContext(), "com.milatec.talvadex_android.KEY_QR_SHARING", null);
                result.setHttpStatus(response.getStatusCode());
                return result;
            }
        } catch (Exception e) {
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
