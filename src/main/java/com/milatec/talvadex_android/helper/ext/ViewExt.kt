/*
 * Hides the soft keyboard for a view, through the insets controller or, in the other branch,
 * InputMethodManager.
 */
package com.milatec.talvadex_android.helper.ext

import android.content.Context
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import timber.log.Timber

fun View.hideKeyboard() {
    if (isAtLeastR()) this.windowInsetsController?.hide(WindowInsets.Type.ime())
    else @Suppress("DEPRECATION") {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(windowToken, 0)
        } catch (ex: Exception) {
            // Failures in this branch are logged, not rethrown.
            Timber.e(ex)
        }
    }
}
