/*
 * Stand-in for play-services-location's fused location provider, a Google Play service this host
 * lacks: the members the app calls, served by Android's LocationManager (which the host sets through
 * Robolectric's location shadows).
 */
package com.google.android.gms.location;

/** Receives the updates a request asked for. */
public class LocationCallback {

    public void onLocationResult(LocationResult result) {}
}
