package com.milatec.talvadex_android.core

import android.widget.Spinner
import com.milatec.talvadex_android.model.StateEnum

/**
 * Selects the state in a spinner over StateEnum values; a state the spinner does not list, or
 * null, leaves the selection as it is.
 */
fun Spinner.setSelectionStateEnum(state: StateEnum?) {
    if (state == null) return
    // A spinner with no adapter is left alone.
    val items = adapter ?: return
    for (i in 0 until items.count) {
        // Compared by equals, so the adapter must hold StateEnum values, not their labels.
        if (items.getItem(i) == state) {
            setSelection(i)
            return
        }
    }
}
