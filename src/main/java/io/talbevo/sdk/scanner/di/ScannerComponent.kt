/*
 * Wires the scanner's Dagger graph by combining the preferences, scanner data and scanner modules
 * into one singleton-scoped component that injects the scanner activity and its two fragments.
 */
package io.talbevo.sdk.scanner.di

import dagger.Component
import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.scanner.view.EditDetailsFragment
import io.talbevo.sdk.scanner.view.OutputFragment
import io.talbevo.sdk.scanner.view.ScannerActivity
import javax.inject.Singleton

/**
 * Bindings that more than one of these modules provide would clash when Dagger builds the graph.
 */
@Component(
        modules = [
            PreferencesModule::class,
            ScannerDataModule::class,
            ScannerModule::class
        ])
@Singleton
internal interface ScannerComponent {
    fun inject(activity: ScannerActivity)
    fun inject(fragment: EditDetailsFragment)
    fun inject(fragment: OutputFragment)
}
