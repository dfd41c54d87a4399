/*
 * Starts or updates the user's location broadcast. loadInBackground geohashes the coordinates and
 * reverse-geocodes them to an address line. It builds a JSON body from the WirelessSharingData and
 * the broadcast saved in preferences under KEY_BROADCAST_DATA. With no saved id it POSTs a new
 * broadcast and stores the server's reply; with an id it PUTs to that broadcast and patches the
 * saved copy with the values sent. After storing, it sends the wireless-sharing app broadcast and
 * returns the reply with its HTTP status. Failures are logged and return null, and each loader
 * start forces a new request.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.geohash.GeoHash;
import com.milatec.talvadex_android.model.LocationBroadcastModel;
import com.milatec.talvadex_android.model.LocationBroadcastModelData;
import com.milatec.talvadex_android.model.WirelessSharingData;
import com.milatec.talvadex_android.service.MedService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * Loader for wireless sharing
 */
public class StartLocationBroadcastLoader extends AsyncTaskLoader<Object> {

    private final WirelessSharingData sharingData;
    private final double latitude;
    private final double longitude;

    public StartLocationBroadcastLoader(Context context, WirelessSharingData sharingData, double latitude, double longitude) {
        super(context);
        this.sharingData = sharingData;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Object loadInBackground() {
        try {
            // The precision argument is 9; the resulting string is both sent as Geohash and saved
            // on the PUT path.
            GeoHash hash = GeoHash.fromCoordinates(latitude, longitude, 9);
            String geoHash = hash.toString();

            HttpHeaders headers = new HttpHeaders();
            // The body is a hand-built JSON string, so the charset is named on the content type
            // instead of being left to the converter.
            headers.setContentType(new MediaType("application", "json", StandardCharsets.UTF_8));
            headers.add("SessionToken", Application.getInstance().getSessionToken());

            // With no saved broadcast, a fresh model is returned whose empty id selects POST
            // below; both places read the same id, so the body and the method agree.
            LocationBroadcastModel broadcast = PrefUtils.getObject("KEY_BROADCAST_DATA", new LocationBroadcastModel());
            JSONObject json = new JSONObject();
            // Id is put in the body only when updating; a POST body carries no Id.
            if (!TextUtils.isEmpty(broadcast.getId())) {
                json.put("Id", broadcast.getId());
            }
            // The geocoder is called synchronously and may do network I/O; this runs on the
            // loader's background thread, not the main thread.
            String addressGeoCoder = getAddressGeoCoder();
            String personAlias = TalvaDexUtils.getPersonAlias(sharingData.getSharingType());
            Timber.v("-addressGeoCoder: %s, [%f,%f]", addressGeoCoder, latitude, longitude);
            Timber.v("-source: %s", sharingData.getSourceUrl());
            json.put("Address", addressGeoCoder);
            json.put("Latitude", latitude);
            json.put("Longitude", longitude);
            json.put("PersonAlias", personAlias);
            json.put("Status", sharingData.getStatus());
            // IsBoardCasting is always sent as true here; turning broadcasting off goes through
            // StopLocationBroadcastLoader.
            json.put("IsBoardCasting", true);
            json.put("Geohash", geoHash);
            json.put("CheckInType", sharingData.getCheckInType());
            json.put("RecordId", sharingData.getRecordId());
            json.put("RecordTypeName", sharingData.getRecordTypeName());
            json.put("SharingType", sharingData.getSharingType());
            json.put("Source", sharingData.getSourceUrl());

            // Passing the JSON as a String lets the template write it as text rather than mapping
            // an object.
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
                // Success is set to true for any response that has a body, whatever its status
                // code.
                result.setSuccess(true);
                if (method == HttpMethod.POST) {
                    // The POST reply carries the server-assigned id, so storing it makes later
                    // starts take the PUT branch.
                    PrefUtils.putObject("KEY_BROADCAST_DATA", result);
                } else {
                    // On PUT the reply is not stored; the saved model is updated field by field
                    // with the values just sent, and Status is not among them.
                    broadcast.setAddress(addressGeoCoder);
                    broadcast.setLatitude(latitude);
                    broadcast.setLongitude(longitude);
                    broadcast.setPersonAlias(personAlias);
                    broadcast.setBoardCasting(true);
                    broadcast.setGeoHash(geoHash);
                    broadcast.setCheckInType(sharingData.getCheckInType());
                    broadcast.setRecordId(sharingData.getRecordId());
                    broadcast.setRecordTypeName(sharingData.getRecordTypeName());
                    broadcast.setSharingType(sharingData.getSharingType());
                    broadcast.setSource(sharingData.getSourceUrl());
                    PrefUtils.putObject("KEY_BROADCAST_DATA", broadcast);
                }
                // The app broadcast is sent after the preferences write, so a receiver that reads
                // KEY_BROADCAST_DATA sees the new values.
                ContextExtKt.sendCustomBroadcast(getContext(), "com.milatec.talvadex_android.KEY_WIRELESS_SHARING", null);
                result.setHttpStatus(response.getStatusCode());
                return result;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Returns the first address line for the coordinates in US English. It falls back to "-" when
     * the geocoder returns null or no address, when the first line is empty, or when it throws
     * IOException. Other exceptions, such as IllegalArgumentException for a latitude outside -90
     * to 90, are not caught here; they end the whole load in loadInBackground's catch with null.
     */
    private String getAddressGeoCoder() {
        String address = "-";
        Geocoder geocoder = new Geocoder(getContext(), Locale.US);
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList == null) return address;
            for (Address geoAddress : addressList) {
                String message = geoAddress.getAddressLine(0);
                if (TextUtils.isEmpty(message)) {
                    message = address;
                }
                address = message;
                // The loop runs at most once; it only takes the first element when the list is
                // non-empty.
                break;
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return address;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }
}
