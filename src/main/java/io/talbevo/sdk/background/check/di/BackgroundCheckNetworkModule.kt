/*
 * Dagger module that adds nothing beyond what BaseModule supplies.
 */
package io.talbevo.sdk.background.check.di

import dagger.Module

import io.talbevo.sdk.core.di.BaseModule

@Module
internal abstract class BackgroundCheckNetworkModule : BaseModule() {

}
