/*
 * Empty Dagger module listed in AppComponent and held by SharedPreferencesFactory.
 */
package io.talbevo.sdk.core.di

import dagger.Module

@Module
class PreferencesModule
