/*
 * Dagger module that only extends the base module, declaring no bindings here.
 */
package io.talbevo.sdk.face.bioid.di

import dagger.Module
import io.talbevo.sdk.core.di.BaseModule

@Module
abstract class FaceBioidModule() : BaseModule()
