/*
 * Builds ViewModels for ViewModelProvider from an injected map of providers keyed by class. An
 * exact key match is tried first, then a key that is a subclass of the requested class, and the
 * provider's result is cast to the requested type.
 */
package io.talbevo.sdk.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that modelClass is assignable from
            val entry = creators.entries.find { modelClass.isAssignableFrom(it.key) }
            creator = entry?.value
            if (creator == null) {
                // Reached only when neither the exact lookup nor the subclass lookup finds a key.
                throw IllegalArgumentException("Unknown view model class $modelClass")
            }
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            // A provider failure surfaces as a RuntimeException that wraps the original exception.
            throw RuntimeException(e)
        }
    }
}
