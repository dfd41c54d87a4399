/*
 * Fragment base whose subclasses must take page-of-total progress updates.
 */
package io.talbevo.sdk.core.view

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun updateProgress(page: Int, totalPage: Int)
}
