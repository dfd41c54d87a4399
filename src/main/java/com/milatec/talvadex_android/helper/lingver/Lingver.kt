package com.milatec.talvadex_android.helper.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.milatec.talvadex_android.helper.lingver.store.PreferenceLocaleStore
import java.util.Locale

/**
 * The app's own language (en, zh or es), independent of the device's: it is kept in the store,
 * set as the default locale and applied to the resources of the application and of every
 * activity, also after a configuration change.
 */
class Lingver private constructor(private val store: PreferenceLocaleStore) {

    fun getLocale(): Locale = store.getLocale()

    /**
     * Makes the language the app's language from now on; activities created after this use it.
     */
    fun setLocale(context: Context, language: String) {
        setLocale(context, Locale(language))
    }

    fun setLocale(context: Context, locale: Locale) {
        // Stored first, so that the activity and configuration callbacks read the new locale.
        store.persistLocale(locale)
        update(context, locale)
        // The given context and the application each have their own resources, so both are
        // updated.
        update(context.applicationContext, locale)
    }

    private fun update(context: Context, locale: Locale) {
        // Also made the default, so formatting that uses Locale.getDefault follows the app
        // language.
        Locale.setDefault(locale)
        val resources = context.resources
        // A copy, so the live configuration is not changed before updateConfiguration applies it.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun setUp(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Applied as each activity is created, so its resources use the stored language,
                // not the device's.
                update(activity, getLocale())
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // A configuration change (e.g. rotation) brings back the device language; put ours back.
        application.registerComponentCallbacks(LingverApplicationCallbacks {
            update(application, getLocale())
        })
        // Applied once at set-up, before any activity is created.
        update(application, getLocale())
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver.init must be called first")

        /**
         * From Application.onCreate: applies the stored language at once. A later call (a new
         * Application in the same process, as under test) replaces the earlier instance.
         */
        @JvmStatic
        fun init(application: Application, store: PreferenceLocaleStore): Lingver {
            return Lingver(store).also {
                instance = it
                it.setUp(application)
            }
        }
    }
}
