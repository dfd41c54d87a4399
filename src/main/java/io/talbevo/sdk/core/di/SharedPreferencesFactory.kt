package io.talbevo.sdk.core.di

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Provides the shared preferences file through the context provider.
 */
class SharedPreferencesFactory(
    private val module: PreferencesModule,
    private val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {

    override fun get(): SharedPreferences {
        val ctx = contextProvider.get()
        // Every call opens the same private "talbevo_preferences" file, so all injections share
        // storage.
        val shP = ctx.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE)
        // Fails with a null check if the platform ever returned null.
        return Preconditions.checkNotNullFromProvides(shP)
    }
}
