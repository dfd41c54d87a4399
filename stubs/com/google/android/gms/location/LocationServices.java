/*
 * Stand-in for play-services-location's fused location provider, a Google Play service this host
 * lacks: the members the app calls, served by Android's LocationManager (which the host sets through
 * Robolectric's location shadows).
 */
package com.google.android.gms.location;

import android.content.Context;

/** Entry points of the location APIs. */
public final class LocationServices {

    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
