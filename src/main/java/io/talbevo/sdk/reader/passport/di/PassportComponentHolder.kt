package io.talbevo.sdk.reader.passport.di

import android.content.Context
import io.talbevo.sdk.core.di.PreferencesModule

internal object PassportComponentHolder {
    /**
     * Stays null until something assigns it; whoever reads it must handle the null case.
     */
    var component: PassportComponent? = null

    /** Builds the component once, from the application context. */
    fun init(context: Context) {
        if (component == null) component = PassportComponent2(PreferencesModule(), context.applicationContext)
    }
}
