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

/** General settings (A10): fingerprint unlock, push notifications and language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun openSettings(): SettingsActivity {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_general_settings).performClick()
        return host.follow().last() as SettingsActivity
    }

    private fun user() = Application.getInstance().authenticatedUser.result.data

    @Test
    fun theSwitchesSetFingerprintUnlockAndPushNotifications() {
        val settings = openSettings()

        settings.findViewById<Switch>(R.id.biometricSwitch).performClick()
        assertTrue(PrefUtils.getBoolean("KEY_BIOMETRIC_UNLOCK", false))
        assertTrue(LockManager.getInstance().appLock.isFingerprintAuthEnabled)

        val push = settings.findViewById<Switch>(R.id.push_notification_switcher)
        assertTrue(push.isChecked)
        push.performClick()
        host.waitUntil { user().notificationPreference == 1L }
        assertEquals(1L, user().notificationPreference)
        assertFalse(user().isPushNotificationEnabled)
    }

    @Test
    fun spanishIsChosenTheAppRestartsInItAndKeepsIt() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.language_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        settings.shown<LanguageBottomDialog>()!!.requireView().findViewById<View>(R.id.layoutEs).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertTrue(settings.isFinishing)
        val restarted = host.follow().last()
        assertTrue(restarted.toString(), restarted is PatientMainActivity)
        assertEquals("es", restarted.resources.configuration.locales[0].language)
        assertEquals("es", PreferenceLocaleStore(RuntimeEnvironment.getApplication(), java.util.Locale.ENGLISH).getLocale().language)
    }
}
