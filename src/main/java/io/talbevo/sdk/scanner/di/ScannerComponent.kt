package io.talbevo.sdk.scanner.di

import dagger.Component
import io.talbevo.sdk.core.di.PreferencesModule
import javax.inject.Singleton

/**
 * Dagger component built from the preferences, scanner data and scanner modules.
 */
@Component(
        modules = [
            PreferencesModule::class,
            ScannerDataModule::class,
            ScannerModule::class
        ])
@Singleton
interface ScannerComponent
