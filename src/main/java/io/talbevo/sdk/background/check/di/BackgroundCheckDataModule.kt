/*
 * Dagger module that adds nothing beyond what CoreModule supplies.
 */
package io.talbevo.sdk.background.check.di

import dagger.Module

import io.talbevo.sdk.core.di.CoreModule

@Module
abstract class BackgroundCheckDataModule : CoreModule() {

}
