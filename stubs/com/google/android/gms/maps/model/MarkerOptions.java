// Stand-in for play-services-maps' marker description (com.google.android.gms.maps.model): see
// GoogleMap.
package com.google.android.gms.maps.model;

/**
 * Holds only a position and a title, unlike Maps' options, which also set an icon, a snippet and
 * more.
 */
public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
