package io.talbevo.sdk.core.utils

import android.util.Log

object Logger {

    @JvmStatic
    fun logException(tag: String, throwable: Throwable) {
    }

    fun logInfo(tag: String = "-----TalbevoSDK", message: String){
        Log.i(tag, message)
    }
}
