/*
 * Callback contract for a subscribe result; calling it with no arguments reports success.
 */
package com.milatec.talvadex_android.core.observer

interface SubscribeCallback {
    fun onResultSubscribe(isSuccess: Boolean = true, errorCode: Int? = null, error: Throwable? = null)
}
