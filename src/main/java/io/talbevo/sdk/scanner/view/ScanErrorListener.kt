/*
 * Callback for scan failures, given an error code and the cause when there is one.
 */
package io.talbevo.sdk.scanner.view

import io.talbevo.sdk.scanner.utils.ScannerSharedState

interface ScanErrorListener {
    fun onError(errorCode: ScannerSharedState.ScanErrorCode, throwable: Throwable?)
}
