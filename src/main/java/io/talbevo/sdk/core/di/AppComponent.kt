/*
 * Singleton-scoped Dagger component built from the base, core and preferences modules.
 */
package io.talbevo.sdk.core.di

import dagger.Component
import javax.inject.Singleton

@Component(
    modules = [
        BaseModule::class,
        CoreModule::class,
        PreferencesModule::class
    ]
)
@Singleton
interface AppComponent
