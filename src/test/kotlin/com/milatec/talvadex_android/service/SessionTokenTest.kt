/*
 * Checks that the server refuses a call made with an unknown session token:
 * UpdateUserAddressLoader, run synchronously, gets FORBIDDEN back and success false.
 */
package com.milatec.talvadex_android.service

import com.milatec.talvadex_android.loaders.direct_email.UpdateUserAddressLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.springframework.http.HttpStatus
import server.MedServer

@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {

    private lateinit var server: MedServer

    @Before
    fun start() {
        server = startServer()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aCallWithAnUnknownSessionTokenIsRefused() {
        // The body is an empty JSONObject, so the refusal can only come from the token.
        val result = UpdateUserAddressLoader(RuntimeEnvironment.getApplication(), "no-such-session", JSONObject())
            .loadInBackground() as SimpleResponseModel

        assertEquals(HttpStatus.FORBIDDEN, result.httpStatus)
        assertFalse(result.success)
    }
}
