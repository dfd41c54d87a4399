/*
 * Singleton Dagger component built from the preferences, face and binding modules. Its two inject
 * methods fill the injectable fields of the facial recognition activity and fragment.
 */
package io.talbevo.sdk.face.bioid.di

import dagger.Component
import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.face.bioid.FacialRecognitionActivity
import io.talbevo.sdk.face.bioid.ui.FacialRecognitionFragment
import javax.inject.Singleton

@Component(modules = [PreferencesModule::class, FaceBioidModule::class, FaceBioidBindingModule::class])
@Singleton
interface FaceBioidComponent {
    fun inject(activity: FacialRecognitionActivity)
    fun inject(fragment: FacialRecognitionFragment)
}
