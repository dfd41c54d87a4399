// Stand-in for play-services-maps' marker (com.google.android.gms.maps.model): see GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }
}
