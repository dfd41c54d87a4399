package com.milatec.talvadex_android.helper.lingver

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.milatec.talvadex_android.helper.lingver.store.PreferenceLocaleStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/**
 * The language switch: the chosen language is used at once and is still the app's language the
 * next time the app starts, whatever the device language.
 */
@RunWith(RobolectricTestRunner::class)
class LingverTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun appLanguage() = app.resources.configuration.locales[0].language

    @Test
    fun beforeAnyChoiceTheDefaultLocaleIsUsed() {
        // Nothing has been chosen yet, so the store's default locale applies.
        Lingver.init(app, PreferenceLocaleStore(app, Locale.ENGLISH))
        assertEquals("en", Lingver.getInstance().getLocale().language)
        assertEquals("en", appLanguage())
    }

    @Test
    fun chosenLanguageIsAppliedAndKeptForTheNextStart() {
        Lingver.init(app, PreferenceLocaleStore(app, Locale.ENGLISH))
        Lingver.getInstance().setLocale(app, "es")
        assertEquals("es", appLanguage())
        // setLocale also changes the JVM default locale.
        assertEquals("es", Locale.getDefault().language)

        // next start: the device says English, the stored choice wins
        Locale.setDefault(Locale.ENGLISH)
        // Simulates a new start on a device in English.
        Lingver.init(app, PreferenceLocaleStore(app, Locale.getDefault()))
        assertEquals("es", Lingver.getInstance().getLocale().language)
        assertEquals("es", appLanguage())

        Lingver.getInstance().setLocale(app, "zh")
        // A fresh store reads the stored choice, not its English default.
        assertEquals("zh", PreferenceLocaleStore(app, Locale.ENGLISH).getLocale().language)
    }
}
