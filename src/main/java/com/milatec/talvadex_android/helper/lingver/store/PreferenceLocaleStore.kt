package com.milatec.talvadex_android.helper.lingver.store

import android.content.Context
import java.util.Locale

/**
 * Keeps the chosen app language in its own preferences file; until one is chosen the default
 * locale given here is reported.
 */
class PreferenceLocaleStore @JvmOverloads constructor(
    context: Context,
    private val defaultLocale: Locale,
    preferenceName: String = DEFAULT_PREFERENCE_NAME
) {
    private val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    fun getLocale(): Locale {
        // The default locale is reported only when no language was ever stored.
        val language = prefs.getString(LANGUAGE_KEY, null) ?: return defaultLocale
        // A missing country gives a language-only locale, e.g. Locale("es", "").
        return Locale(language, prefs.getString(COUNTRY_KEY, "") ?: "")
    }

    fun persistLocale(locale: Locale) {
        prefs.edit()
            .putString(LANGUAGE_KEY, locale.language)
            .putString(COUNTRY_KEY, locale.country)
            .apply()
    }

    companion object {
        private const val DEFAULT_PREFERENCE_NAME = "lingver_preference"
        private const val LANGUAGE_KEY = "language_key"
        private const val COUNTRY_KEY = "country_key"
    }
}
