/*
 * SDK-level checks, plus wrappers that run a block, catch any Exception and log it with Timber
 * instead of rethrowing it.
 */
package com.milatec.talvadex_android.helper.ext

import android.content.Context
import android.os.Build
import timber.log.Timber

fun isAtLeastR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
fun isAtLeastQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
fun isAtLeastM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * Execute empty try catch
 */
inline fun emptyTry(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Execute empty try catch
 */
inline fun Context.emptyTry(toast: String? = null, block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        // The toast shows only for a non-null, non-blank message, and the exception is logged
        // either way.
        if (!toast.isNullOrBlank()) {
            makeToast(toast)
        }
        Timber.e(e)
    }
}
