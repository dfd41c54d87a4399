/*
 * Dagger module that declares no bindings of its own and only extends the shared base module.
 */
package io.talbevo.sdk.reader.passport.di

import dagger.Module

import io.talbevo.sdk.core.di.BaseModule

@Module
internal abstract class PassportModule : BaseModule()
