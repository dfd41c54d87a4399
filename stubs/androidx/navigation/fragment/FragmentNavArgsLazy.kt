// Stand-in for navigation-fragment-ktx (androidx.navigation:navigation-fragment-ktx), whose
// served releases do not fit this build: only its navArgs delegate is used.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/** The fragment's navigation arguments, read from its arguments bundle on first use. */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has no arguments")
}
