/*
 * Thin wrappers over android.util.Log at error, debug and info levels; error takes its message
 * from the throwable, and logInfo falls back to a fixed tag.
 */
package io.talbevo.sdk.core.utils

import android.util.Log

object Logger {

    @JvmStatic
    fun logException(tag: String, throwable: Throwable) {
    }

    @JvmStatic
    fun logException(tag: String, message: String?, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun error(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logInfo(tag: String = "-----TalbevoSDK", message: String){
        Log.i(tag, message)
    }
}
