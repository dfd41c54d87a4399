package io.talbevo.sdk.core.di

import dagger.Module

/**
 * Base of the feature network modules; declares no bindings of its own.
 */
@Module
abstract class BaseModule
