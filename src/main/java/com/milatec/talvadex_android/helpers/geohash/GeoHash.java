package com.milatec.talvadex_android.helpers.geohash;

import android.location.Location;

/**
 * Geohash of a position: the world is halved alternately by longitude and latitude, each halving
 * gives one bit, and every five bits become one base-32 character. Nine characters give a cell of
 * about 5 m by 5 m; positions in the same cell share the whole string, nearby cells share a prefix.
 */
public class GeoHash {
    /**
     * Standard geohash alphabet without a, i, l and o; a five-bit value from 0 to 31 indexes it
     * directly.
     */
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    /**
     * Longer hashes are refused, so a request above this throws instead of being cut down.
     */
    private static final int MAX_PRECISION = 12;

    private final String hash;

    private GeoHash(String hash) {
        this.hash = hash;
    }

    public static GeoHash fromLocation(Location location, int precision) {
        return fromCoordinates(location.getLatitude(), location.getLongitude(), precision);
    }

    /**
     * @param precision number of characters, 1 to 12.
     */
    public static GeoHash fromCoordinates(double latitude, double longitude, int precision) {
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new IllegalArgumentException("Position out of range: " + latitude + ", " + longitude);
        }
        if (precision < 1 || precision > MAX_PRECISION) {
            throw new IllegalArgumentException("Precision must be 1 to " + MAX_PRECISION);
        }
        double minLat = -90, maxLat = 90, minLon = -180, maxLon = 180;
        StringBuilder sb = new StringBuilder(precision);
        boolean evenBit = true; // the first bit halves longitude
        int bit = 0;
        int ch = 0;
        // Bits alternate longitude, latitude, and evenBit carries over between characters. The
        // first character therefore holds three longitude bits and two latitude bits, and the
        // second starts with latitude.
        while (sb.length() < precision) {
            if (evenBit) {
                double mid = (minLon + maxLon) / 2;
                // A value on the midpoint goes to the upper half, so longitude 0 gives a first bit
                // of 1, and 180 or 90 fall into the last cell.
                if (longitude >= mid) {
                    ch = (ch << 1) | 1;
                    minLon = mid;
                } else {
                    ch = ch << 1;
                    maxLon = mid;
                }
            } else {
                double mid = (minLat + maxLat) / 2;
                if (latitude >= mid) {
                    ch = (ch << 1) | 1;
                    minLat = mid;
                } else {
                    ch = ch << 1;
                    maxLat = mid;
                }
            }
            evenBit = !evenBit;
            // After five bits ch is between 0 and 31. Both ch and bit restart for the next
            // character.
            if (++bit == 5) {
                sb.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return new GeoHash(sb.toString());
    }

    @Override
    public String toString() {
        return hash;
    }
}
