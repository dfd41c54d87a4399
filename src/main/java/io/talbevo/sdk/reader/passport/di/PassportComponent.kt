/*
 * Dagger singleton component built from the preferences and passport modules; its single method
 * injects dependencies into the NFC activity.
 */
package io.talbevo.sdk.reader.passport.di

import dagger.Component

import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.reader.passport.view.NFCActivity

import javax.inject.Singleton

@Singleton
@Component(modules = [PreferencesModule::class, PassportModule::class])
internal interface PassportComponent {
    fun inject(activity: NFCActivity)
}
