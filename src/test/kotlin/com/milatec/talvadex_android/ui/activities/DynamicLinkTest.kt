/*
 * Checks the Uri.toDynamicData extension. It reads the query parameters code, phone, email,
 * recordId and new into fields. Percent-encoded values are decoded. Other keys are ignored, and
 * missing keys leave empty strings and false.
 */
package com.milatec.talvadex_android.ui.activities

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicLinkTest {

    @Test
    fun linkQueryBecomesDynamicData() {
        // The raw + in the phone number is not percent-encoded, yet the expected phone has no
        // leading +.
        val data = Uri.parse(
            "https://link.example/open?code=A1B2&phone=+15551234567&email=ann@example.com&recordId=42&new=true"
        ).toDynamicData()

        assertEquals("A1B2", data.code)
        assertEquals("15551234567", data.phone)
        assertEquals("ann@example.com", data.email)
        assertEquals("42", data.recordId)
        assertTrue(data.isNew)
    }

    @Test
    fun percentEncodedValuesAreDecoded() {
        // %2B decodes to +, yet the phone is still expected without it. The email's %2B and %40
        // are expected back as + and @.
        val data = Uri.parse("https://link.example/open?phone=%2B15551234567&email=ann.lee%2Bkids%40example.com").toDynamicData()

        assertEquals("15551234567", data.phone)
        assertEquals("ann.lee+kids@example.com", data.email)
    }

    @Test
    fun unknownKeysAreIgnoredAndAbsentOnesKeepTheirDefaults() {
        // utm_source is not one of the read keys, so it is dropped. Each absent key is expected at
        // its default: empty text or false.
        val data = Uri.parse("https://link.example/open?email=ann@example.com&utm_source=mail").toDynamicData()

        assertEquals("ann@example.com", data.email)
        assertEquals("", data.code)
        assertEquals("", data.phone)
        assertEquals("", data.recordId)
        assertFalse(data.isNew)
    }
}
