package com.milatec.talvadex_android.core.delegate

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.milatec.talvadex_android.core.delegate.internal.DefaultViewBinder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view, made on first use after onCreateView and dropped when the
 * view is destroyed, so a new view gets a new binding. Reading it while there is no view throws.
 */
class FragmentViewBindingProperty<T : Any>(
    private val viewBinder: DefaultViewBinder<T>
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reused until the view lifecycle is destroyed.
        binding?.let { return it }
        // viewLifecycleOwner throws when there is no view, e.g. before onCreateView or after
        // onDestroyView.
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        return viewBinder.bind(thisRef.requireView()).also { bound ->
            binding = bound
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // One observer per binding, removed so it does not outlive its view.
                    owner.lifecycle.removeObserver(this)
                    // Cleared after onDestroyView has run, so it can still use the binding.
                    mainHandler.post { binding = null }
                }
            })
        }
    }

    private companion object {
        /**
         * A single main-thread handler is shared by all instances.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
