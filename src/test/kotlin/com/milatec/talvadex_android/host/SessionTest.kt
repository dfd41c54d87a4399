/*
 * Robolectric tests that drive the signed-in app through its session features against the host's
 * server: the update prompt for a published build, creating a PIN for a user who has none, the
 * lock that asks for the PIN after time away, and signing out. Each test starts with host.signIn.
 * It then checks what the app shows (views, toasts, started intents) and what the server holds, by
 * reloading the user's status with the session token. The host is stopped after every test.
 */
package com.milatec.talvadex_android.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.loaders.login_registration.GetUserStatusLoader
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.ui.activities.CustomPinActivity
import com.milatec.talvadex_android.ui.activities.LinkEntryPointActivity
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.springframework.http.HttpStatus
import com.andexert.library.RippleView
import java.time.Duration
import com.github.orangegangsters.lollipin.lib.R as PinR

/** The update prompt, creating the PIN lock's PIN and signing out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own AppHost.
     */
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.stop()

    /**
     * Calls loadInBackground directly, so the status is loaded on the calling thread. A token the
     * server no longer accepts comes back with httpStatus FORBIDDEN, which is what the sign-out
     * checks look for.
     */
    private fun status(token: String) = GetUserStatusLoader(app, token).loadInBackground() as UserDetailModel

    /**
     * Null while no update dialog is among the main screen's fragments, so the same lookup serves
     * to wait for the prompt to appear and to go away.
     */
    private fun updatePrompt(main: PatientMainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<UpdateAppBottomDialog>().firstOrNull()

    @Test
    fun aNewerBuildShowsTheUpdatePromptAndIgnoringItKeepsItAwayForThatBuild() {
        // Published before sign-in, so the version check made after sign-in finds build 7.
        host.server.publishAppVersion("android", 7)
        val main = host.signIn()
        host.waitUntil { updatePrompt(main) != null }
        val prompt = updatePrompt(main)!!
        // The ignore button is taken as the dialog root's second child. The next assertion checks
        // its text, so a layout change fails there instead of clicking some other view.
        val ignore = (prompt.requireView() as ViewGroup).getChildAt(1)
        assertEquals(main.getString(R.string.update_app_ignore), (ignore as TextView).text.toString())
        ignore.performClick()
        host.waitUntil { updatePrompt(main) == null }
        // Ignoring stores the offered version, 7, under the ignored-version key; -1 is what a
        // missing key gives.
        assertEquals(7, PrefUtils.getInt("KEY_IS_IGNORED_VERSION", -1))

        // Starting again: the same build is not offered again.
        host.launch()
        // The last main screen reached is the one opened by this relaunch.
        val again = host.reached.filterIsInstance<PatientMainActivity>().last()
        // The wait is bounded by 5, so the absence of the prompt is checked only after it has had
        // time to show.
        host.waitUntil(5) { updatePrompt(again) != null }
        assertNull(updatePrompt(again))
    }

    private fun enter(pin: Activity, digits: String) {
        // Position i holds the id of digit key i, so digit - '0' picks the key: '5' - '0' = 5
        // gives pin_code_button_5.
        val ids = listOf(PinR.id.pin_code_button_0, PinR.id.pin_code_button_1, PinR.id.pin_code_button_2, PinR.id.pin_code_button_3,
            PinR.id.pin_code_button_4, PinR.id.pin_code_button_5, PinR.id.pin_code_button_6, PinR.id.pin_code_button_7,
            PinR.id.pin_code_button_8, PinR.id.pin_code_button_9)
        for (digit in digits) {
            // The key's ripple passes the tap on and reports the end of its animation.
            val key = pin.findViewById<View>(ids[digit - '0'])
            // A key that is a group with a RippleView child gets the click on that child; any
            // other key is clicked itself.
            val ripple = (key as? ViewGroup)?.let { k -> (0 until k.childCount).map { k.getChildAt(it) }.firstOrNull { it is RippleView } } ?: key
            ripple.performClick()
            // Moves the main looper on by 600 ms so the ripple's delayed work runs before the next
            // digit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    @Test
    fun aUserWithoutAPinCreatesOneAndTheServerKeepsIt() {
        // This user has no PIN yet, so after sign-in the current screen is the PIN screen.
        val main = host.signIn("dan.park@example.com")
        val pin = host.current as CustomPinActivity
        // The same four digits twice: once to set the PIN and once to confirm it.
        enter(pin, "5678")
        enter(pin, "5678")
        host.waitUntil { pin.isFinishing }
        // Robolectric does not deliver the finished PIN screen's result by itself, so it is handed
        // to the main screen here, which then shows the toast.
        shadowOf(main).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        host.waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.pin_code_has_been_updated) }
        assertEquals(main.getString(R.string.pin_code_has_been_updated), ShadowToast.getTextOfLatestToast())
        // The server's copy of the user, read with the current session token, carries the new PIN.
        assertEquals("5678", status(Application.getInstance().sessionToken).result.data.userPin)
    }

    /** The main screen goes to the background for 31 s (the host moves it and the clock) and comes back: the lock shows. */
    private fun awayAndBack(main: Activity): CustomPinActivity {
        // Takes the main screen to stopped, as when the user leaves the app.
        host.controllerOf(main).pause().stop()
        // Lollipin measures the time away with System.currentTimeMillis, which runs in real time here.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        // Both the shadow clock and real time move past 30 s, so the time away exceeds the limit
        // whichever clock is read. This makes the test last at least 31 s.
        Thread.sleep(31_000)
        // Brings the screen back through restart, start and resume; follow then picks up the lock
        // it opens.
        host.controllerOf(main).restart().start().resume()
        host.follow()
        return host.current as CustomPinActivity
    }

    @Test
    fun afterThirtySecondsAwayTheLockTakesThePinAndThreeWrongOnesSignOut() {
        val main = host.signIn()
        // Kept before the lock signs out, because afterwards the application no longer holds an
        // authenticated user.
        val token = Application.getInstance().sessionToken
        val pin = awayAndBack(main)
        // The signed-in user's PIN closes the lock and leaves the main screen running.
        enter(pin, "1234")
        host.waitUntil { pin.isFinishing }
        assertTrue(pin.isFinishing)
        assertFalse(main.isFinishing)

        val again = awayAndBack(main)
        // Three wrong PINs in a row, four digits each.
        repeat(3) { enter(again, "0000") }
        host.waitUntil { status(token).httpStatus == HttpStatus.FORBIDDEN }
        assertEquals(HttpStatus.FORBIDDEN, status(token).httpStatus)
        assertTrue(again.isFinishing)
        assertNull(Application.getInstance().authenticatedUser)
        // After sign-out the app restarts at the link entry point, seen in the next started
        // intent.
        val restart: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LinkEntryPointActivity::class.java.name, restart.component!!.className)
    }

    @Test
    fun signingOutEndsTheSessionWipesTheUserAndRestartsAtTheLauncher() {
        val main = host.signIn()
        val token = Application.getInstance().sessionToken
        main.findViewById<View>(R.id.hamburger_menu).performClick()
        val found = mutableListOf<View>()
        // Depth-first walk of the drawer that collects every TextView whose text is the sign-out
        // label.
        fun walk(v: View) {
            if (v is TextView && v.text.toString() == main.getString(R.string.label_sign_out)) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.findViewById(R.id.navigationView))
        (found.single().parent as View).performClick()
        host.waitUntil { status(token).httpStatus == HttpStatus.FORBIDDEN }
        assertEquals(HttpStatus.FORBIDDEN, status(token).httpStatus)
        assertTrue(main.isFinishing)
        assertNull(Application.getInstance().authenticatedUser)
        assertNull(PrefUtils.getSerializable<UserDetailModel>("KEY_CURRENT_USER"))

        val restart: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LinkEntryPointActivity::class.java.name, restart.component!!.className)
        // Launching the restart intent with nobody signed in reaches the login screen.
        host.launch(restart)
        assertEquals(LoginActivity::class.java, host.current.javaClass)
    }
}
