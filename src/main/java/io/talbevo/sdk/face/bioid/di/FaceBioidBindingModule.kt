/*
 * Dagger module whose bindings come from the core module, adding none here.
 */
package io.talbevo.sdk.face.bioid.di

import dagger.Module
import io.talbevo.sdk.core.di.CoreModule

@Module
abstract class FaceBioidBindingModule : CoreModule()
