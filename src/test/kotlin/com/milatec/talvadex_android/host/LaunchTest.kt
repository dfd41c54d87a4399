/*
 * Checks which screen the app lands on at launch under Robolectric. It covers a first run, a saved
 * sign-in, a password-reset link, and a login with a wrong and then a right password. AppHost
 * records every activity it reached in order, and names turns that record into classes. Most
 * assertions are on the last class or on the order of two classes in that record. Tests that must
 * skip the first-run path set KEY_FIRST_TIME_LOGIN to false in PrefUtils before launching.
 */
package com.milatec.talvadex_android.host

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.ui.activities.DeepPasswordConfirmActivity
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity
import com.milatec.talvadex_android.ui.activities.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * The reached activities, in the order AppHost started them, as their classes.
     */
    private fun names(): List<Class<*>> = host.reached.map { it.javaClass }

    @Test
    fun aFirstRunReachesTheWelcomeScreen() {
        // No preference is set here, unlike the other launch tests, and the app ends on
        // WelcomeActivity.
        host.launch()
        assertEquals(WelcomeActivity::class.java, names().last())
    }

    @Test
    fun aSavedUserReachesTheMembershipGateThenTheMainScreen() {
        host.signIn()
        val reached = names()
        // indexOf gives -1 for an absent class, so this order check alone would pass if the gate
        // were missing; the next assertion requires that it is present.
        assertTrue(reached.toString(), reached.indexOf(PreMembershipActivity::class.java) < reached.indexOf(PatientMainActivity::class.java))
        assertTrue(reached.toString(), reached.indexOf(PreMembershipActivity::class.java) >= 0)
    }

    @Test
    fun aLinkWithAResetCodeReachesThePasswordScreen() {
        // Set before launch so the app does not take the first-run path that ends on
        // WelcomeActivity.
        PrefUtils.put("KEY_FIRST_TIME_LOGIN", false)
        // The reset link is the launcher intent turned into a VIEW intent whose URI carries code
        // and email query parameters.
        val link = AppHost.launcherIntent().setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://health-records.example/reset?code=C0DE&email=ann.lee@example.com"))

        host.launch(link)
        assertEquals(DeepPasswordConfirmActivity::class.java, names().last())
        // The code query parameter, "C0DE", is kept in the application's dynamicData.
        assertEquals("C0DE", Application.getInstance().dynamicData.code)
    }

    @Test
    fun loggingInGoesOnToTheMainScreenAndAWrongPasswordStays() {
        PrefUtils.put("KEY_FIRST_TIME_LOGIN", false)
        // With first-run off and no saved user, the current activity is expected to be
        // LoginActivity.
        host.launch()
        val login = host.current as LoginActivity
        login.findViewById<EditText>(R.id.email).setText("ann.lee@example.com")
        login.findViewById<EditText>(R.id.password).setText("Autumn2024")
        login.findViewById<android.view.View>(R.id.signIn).performClick()
        // The login check is asynchronous, so the test waits for any toast before reading it.
        host.waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(login.getString(R.string.invalid_credentials), ShadowToast.getTextOfLatestToast())
        // After the rejected password nothing new was started, so the last activity is still the
        // login screen.
        assertEquals(login, host.follow().last())

        login.findViewById<EditText>(R.id.password).setText("Spring2024")
        login.findViewById<android.view.View>(R.id.signIn).performClick()
        // A successful login finishes LoginActivity; the screens it started are then collected.
        host.waitUntil { login.isFinishing }
        val reached: List<Class<*>> = host.follow().map { it.javaClass }
        // The last two started screens must be the membership gate followed by the main screen.
        assertEquals(reached.toString(), listOf(PreMembershipActivity::class.java, PatientMainActivity::class.java), reached.takeLast(2))
    }
}
