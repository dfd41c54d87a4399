/*
 * Runs the login loaders synchronously through loadInBackground against a local MedServer, started
 * before each test and stopped after it. The right password yields a session token, and
 * GetUserStatusLoader accepts that token and returns the same user's email. A wrong password
 * yields FORBIDDEN, with success false and no result.
 */
package com.milatec.talvadex_android.loaders.betterDoctors

import com.milatec.talvadex_android.loaders.login_registration.GetUserStatusLoader
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.service.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.springframework.http.HttpStatus
import server.MedServer

@RunWith(RobolectricTestRunner::class)
class LoginByEmailLoaderTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: MedServer

    @Before
    fun start() {
        // startServer also points the app's service URLs at this server, so the loaders reach it.
        server = startServer()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theRightPasswordLogsInAndReturnsTheSessionToken() {
        val login = LoginByEmailLoader(context, "ann.lee@example.com", "Spring2024").loadInBackground() as UserDetailModel

        assertTrue(login.success)
        val token = login.result.sessionToken
        assertFalse(token.isNullOrEmpty())
        // The token names the session of that user.
        val status = GetUserStatusLoader(context, token).loadInBackground() as UserDetailModel
        assertEquals("ann.lee@example.com", status.result.data.email)
    }

    @Test
    fun aWrongPasswordDoesNot() {
        val login = LoginByEmailLoader(context, "ann.lee@example.com", "Autumn2024").loadInBackground() as UserDetailModel

        assertFalse(login.success)
        // A wrong password is refused with FORBIDDEN, not with some other error status, and the
        // result is null.
        assertEquals(HttpStatus.FORBIDDEN, login.httpStatus)
        assertNull(login.result)
    }
}
