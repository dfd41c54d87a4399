/*
 * Callback contract reporting whether a network operation succeeded, with an optional error
 * status.
 */
package io.talbevo.sdk.core.network

interface NetworkCallback {
    fun onResult(success: Boolean, errorStatus: ErrorStatus?)
}
