/*
 * Dagger singleton component that joins the preference, network and data modules. Its single entry
 * point fills the injected fields of BackgroundCheckActivity.
 */
package io.talbevo.sdk.background.check.di

import dagger.Component

import io.talbevo.sdk.background.check.BackgroundCheckActivity
import io.talbevo.sdk.core.di.PreferencesModule

import javax.inject.Singleton

@Component(
    modules = [
        PreferencesModule::class,
        BackgroundCheckNetworkModule::class,
        BackgroundCheckDataModule::class
    ]
)
@Singleton
interface BackgroundCheckComponent {
    fun inject(activity: BackgroundCheckActivity)
}
