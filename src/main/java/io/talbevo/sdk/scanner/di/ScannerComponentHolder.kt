package io.talbevo.sdk.scanner.di

import android.content.Context
import io.talbevo.sdk.core.di.PreferencesModule

/**
 * Holds the scanner component; null until the scanner screen or getNewInstance builds one.
 */
internal object ScannerComponentHolder {
    /**
     * Each getNewInstance call overwrites this, so only the latest component is kept.
     */
    var component: ScannerComponent? = null

    /** Builds a fresh component, keeps it and returns it. */
    fun getNewInstance(context: Context): ScannerComponent =
        ScannerComponent2(PreferencesModule(), context.applicationContext).also { component = it }
}
