/*
 * Stand-in for play-services-location's fused location provider, a Google Play service this host
 * lacks: the members the app calls, served by Android's LocationManager (which the host sets through
 * Robolectric's location shadows).
 */
package com.google.android.gms.location;

/** How often, and how precisely, updates are wanted. */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3_600_000;
    private long fastestInterval = 600_000;

    public LocationRequest() {}

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() { return priority; }

    /**
     * Kept unchecked; the Play class rejects an unknown priority.
     */
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long interval) { this.interval = interval; return this; }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long fastestInterval) { this.fastestInterval = fastestInterval; return this; }
}
