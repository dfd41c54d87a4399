/*
 * Empty abstract Dagger module included in AppComponent that declares no bindings here.
 */
package io.talbevo.sdk.core.di

import dagger.Module

@Module
abstract class CoreModule
