/*
 * Drives the signed-in app under Robolectric through its general settings screen and checks both
 * what changes on the device and what the server then holds. Each test signs in through the shared
 * AppHost and reaches SettingsActivity from the main screen's drawer. It acts on views by id and
 * lets the host follow newly started activities and wait for asynchronous results. The switches
 * are checked against PrefUtils, LockManager and the cached user, the PIN change against a fresh
 * server fetch, and the language choice against the restarted main activity and the stored locale.
 */
package com.milatec.talvadex_android.host

import android.os.Looper
import android.view.View
import android.widget.Switch
import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helper.lingver.store.PreferenceLocaleStore
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.SettingsActivity
import com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog
import com.andexert.library.RippleView
import com.milatec.talvadex_android.ui.activities.CustomPinActivity
import com.milatec.talvadex_android.loaders.login_registration.GetUserStatusLoader
import com.milatec.talvadex_android.model.users.UserDetailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.github.orangegangsters.lollipin.lib.R as PinR

/** General settings: fingerprint unlock, push notifications and language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * The cast to SettingsActivity fails the test if the drawer tap opened anything else as the
     * newest followed activity.
     */
    private fun openSettings(): SettingsActivity {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_general_settings).performClick()
        return host.follow().last() as SettingsActivity
    }

    /**
     * Reads the user as the app has cached it, so assertions through it see a change only after
     * the app has stored the server's reply.
     */
    private fun user() = Application.getInstance().authenticatedUser.result.data

    @Test
    fun theSettingsShowTheHomeAddressAndTheSwitchesSetFingerprintUnlockAndPushNotifications() {
        val settings = openSettings()
        val address = settings.findViewById<android.widget.TextView>(R.id.physical_address)
        // The address is filled in asynchronously, so the test waits for non-empty text before
        // comparing it.
        host.waitUntil { address.text.isNotEmpty() }
        assertEquals("12 Elm Street, Springfield, IL, 62701", address.text.toString())

        settings.findViewById<Switch>(R.id.biometricSwitch).performClick()
        // A single click is expected to both set the preference and turn on fingerprint auth in
        // the lock manager, so both are asserted.
        assertTrue(PrefUtils.getBoolean("KEY_BIOMETRIC_UNLOCK", false))
        assertTrue(LockManager.getInstance().appLock.isFingerprintAuthEnabled)

        val push = settings.findViewById<Switch>(R.id.push_notification_switcher)
        assertTrue(push.isChecked)
        push.performClick()
        // Push starts on; clicking it off is expected to reach the cached user as
        // notificationPreference 1 with push disabled, which arrives asynchronously.
        host.waitUntil { user().notificationPreference == 1L }
        assertEquals(1L, user().notificationPreference)
        assertFalse(user().isPushNotificationEnabled)
    }

    /**
     * Each digit is typed by clicking the RippleView child inside the key's view group, not the
     * key itself. The looper then runs 600 ms ahead so delayed handling of one key ends before the
     * next. digit - '0' indexes ids, so any character other than '0' to '9' throws.
     */
    private fun enter(pin: android.app.Activity, digits: String) {
        val ids = listOf(PinR.id.pin_code_button_0, PinR.id.pin_code_button_1, PinR.id.pin_code_button_2, PinR.id.pin_code_button_3,
            PinR.id.pin_code_button_4, PinR.id.pin_code_button_5, PinR.id.pin_code_button_6, PinR.id.pin_code_button_7,
            PinR.id.pin_code_button_8, PinR.id.pin_code_button_9)
        for (digit in digits) {
            val key = pin.findViewById<View>(ids[digit - '0']) as android.view.ViewGroup
            (0 until key.childCount).map { key.getChildAt(it) }.first { it is RippleView }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    @Test
    fun changingThePinTakesTheOldOneAWrongOneIsRefusedThenTheNewOneTwice() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.pincodeLockLayout).performClick()
        val pin = host.follow().last() as CustomPinActivity
        enter(pin, "0000")
        // The screen stays open after the first PIN; going by the test's name, "1234" is then
        // refused and "5678" is entered twice as the new PIN.
        assertFalse(pin.isFinishing)
        enter(pin, "1234")
        enter(pin, "5678")
        enter(pin, "5678")
        host.waitUntil { pin.isFinishing }
        assertTrue(pin.isFinishing)
        // The host hands the finished pin activity's result back to settings; only after that does
        // settings show the toast.
        host.returnResult(pin, settings)
        host.waitUntil { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.pin_code_has_been_updated) }
        // Fetches the user straight from the server to show the new PIN was saved there and not
        // only in the cached user.
        val onServer = GetUserStatusLoader(settings, Application.getInstance().sessionToken).loadInBackground() as UserDetailModel
        assertEquals("5678", onServer.result.data.userPin)
        assertEquals("5678", user().userPin)
    }

    @Test
    fun spanishThenChineseIsChosenTheAppRestartsInItsWordsAndKeepsIt() {
        // Choosing a language finishes settings and brings up a new main activity, so main is
        // reassigned and the next round starts from that one.
        var main: android.app.Activity = host.signIn()
        for ((choice, language, words) in listOf(
            Triple(R.id.layoutEs, "es", listOf("Inicio", "Ajustes generales")),
            Triple(R.id.layoutZh, "zh", listOf("首页", "通用设置")))) {
            drawerRow(main, R.string.drawer_general_settings).performClick()
            val settings = host.follow().last() as SettingsActivity
            settings.findViewById<View>(R.id.language_btn).performClick()
            // Lets the bottom dialog attach before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            settings.shown<LanguageBottomDialog>()!!.requireView().findViewById<View>(choice).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

            assertTrue(settings.isFinishing)
            main = host.follow().last()
            assertTrue(main.toString(), main is PatientMainActivity)
            assertEquals(language, main.resources.configuration.locales[0].language)
            // Reading the store back, with English as its default, shows the chosen language was
            // persisted and not only applied to the restarted activity.
            assertEquals(language, PreferenceLocaleStore(RuntimeEnvironment.getApplication(), java.util.Locale.ENGLISH).getLocale().language)
            assertTrue(main.withText(words[0]).isShown)
            // The second word is only looked up here, without a visibility check.
            main.withText(words[1])
        }
    }
}
