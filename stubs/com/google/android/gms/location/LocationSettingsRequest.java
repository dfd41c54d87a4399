/*
 * Stand-in for play-services-location's fused location provider, a Google Play service this host
 * lacks: the members the app calls, served by Android's LocationManager (which the host sets through
 * Robolectric's location shadows).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/** The requests whose settings are checked. */
public final class LocationSettingsRequest {

    private final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public List<LocationRequest> getLocationRequests() { return requests; }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
