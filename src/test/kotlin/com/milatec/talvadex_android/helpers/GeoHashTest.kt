package com.milatec.talvadex_android.helpers

import android.location.Location
import com.milatec.talvadex_android.helpers.geohash.GeoHash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sharing radar and the broadcast both send the 9-character geohash of the phone's position;
 * the server finds neighbours by that cell.
 */
@RunWith(RobolectricTestRunner::class)
class GeoHashTest {

    private fun location(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun knownPositionsGiveTheirPublishedHashes() {
        assertEquals("u4pruydqq", GeoHash.fromLocation(location(57.64911, 10.40744), 9).toString())
        // A higher precision only extends the 9-character hash.
        assertEquals("u4pruydqqvj", GeoHash.fromCoordinates(57.64911, 10.40744, 11).toString())
        assertEquals("ezs42", GeoHash.fromCoordinates(42.6, -5.6, 5).toString())
    }

    @Test
    fun radarAndBroadcastAgreeOnTheCell() {
        val radar = GeoHash.fromLocation(location(40.748817, -73.985428), 9).toString()
        val broadcast = GeoHash.fromCoordinates(40.748817, -73.985428, 9).toString()
        // The same position must give the same string through both entry points, or the two would
        // report different cells.
        assertEquals(radar, broadcast)
        // The length equals the requested precision.
        assertEquals(9, radar.length)
    }

    @Test
    fun nearbyPhonesShareThePrefixAndDistantOnesDoNot() {
        val here = GeoHash.fromCoordinates(40.748817, -73.985428, 9).toString()
        // about 1 m away: same 5 m cell
        assertEquals(here, GeoHash.fromCoordinates(40.748825, -73.985420, 9).toString())
        // about 150 m away: same 1.2 km area (6 characters), another cell
        val street = GeoHash.fromCoordinates(40.750100, -73.985428, 9).toString()
        // Sharing the first six characters means sharing the precision-6 cell.
        assertEquals(here.substring(0, 6), street.substring(0, 6))
        assertNotEquals(here, street)
        // another city: differs from the first character on
        assertNotEquals(here[0], GeoHash.fromCoordinates(51.5007, -0.1246, 9).toString()[0])
    }
}
