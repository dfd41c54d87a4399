/*
 * Turns a failed request into an ErrorStatus, may show a toast, and reports any non-null status to
 * the listener as onResult(false, status). Only an ApiException is inspected by its HTTP code. Any
 * other Throwable always shows a generic toast, whatever the toast flag, and yields null. For a
 * 400, the server's message key is mapped to a string resource by toErrorStringRes. A counter
 * shared by every instance decides whether a 500 or 503 is reported or only toasted.
 */
package io.talbevo.sdk.core.network

import android.content.Context
import androidx.annotation.StringRes
import io.talbevo.sdk.R
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.utils.ToastUtils

internal class NetworkErrorHandler(private val context: Context) {
    companion object {
        /**
         * The counter lives in the companion, so it counts across all handlers. Only a repeated
         * server error resets it, so a 500, then a 401, then a 503 reports INTERNAL_ERROR on the
         * 503.
         */
        private var internalErrorCount: Int = 0
    }

    /**
     * Returns the same status given to the listener. It returns null, and the listener is not
     * called, for a 408, for a 400 whose message is not SESSION_EXPIRED_OR_NOT_FOUND, and for the
     * first 500 or 503.
     */
    fun handleError(listener: NetworkCallback, t: Throwable, toast: Boolean): ErrorStatus? {
        var errorStatus: ErrorStatus? = null
        if (t is ApiException) {
            val errorCode = t.errorCode
            val message = t.errorMessage
            when (errorCode) {
                400 -> {
                    errorStatus = if ("SESSION_EXPIRED_OR_NOT_FOUND" == message) {
                        ErrorStatus.INVALID_SESSION
                    } else {
                        if (toast) {
                            val stringId = toErrorStringRes(message)
                            ToastUtils.showToast(context, stringId)
                        }
                        null
                    }
                }
                401 -> {
                    errorStatus = ErrorStatus.INVALID_SESSION
                }
                403 -> {
                    errorStatus = ErrorStatus.FORBIDDEN
                }
                408 -> {
                    if (toast) {
                        ToastUtils.showToast(context, R.string.uq_error_network_unavailable)
                    }
                }
                413 -> {
                    errorStatus = ErrorStatus.PAYLOAD_ERROR
                }
                500, 503 -> {
                    // The first server error only shows a toast; a repeated one is reported to the listener
                    if (internalErrorCount > 0) {
                        internalErrorCount = 0
                        errorStatus = ErrorStatus.INTERNAL_ERROR
                    } else {
                        internalErrorCount++
                        if (toast) {
                            ToastUtils.showToast(context, R.string.uq_error_internal_error)
                        }
                    }
                }
                else -> {
                    errorStatus = ErrorStatus.UNEXPECTED_ERROR
                }
            }
            errorStatus?.let {
                listener.onResult(false, it)
            }
        } else {
            ToastUtils.showToast(context, R.string.uq_error_something_wrong)
        }
        return errorStatus
    }

    @StringRes
    fun toErrorStringRes(key: String): Int {
        // Unknown keys fall back to the generic message, and both liveness failure keys share one
        // resource.
        return when (key) {
            "SCAN_DOCUMENT_EXPIRED" -> R.string.uq_error_scan_document_expired
            "SCAN_DOCUMENT_NOT_RECOGNIZED" -> R.string.uq_error_scan_document_not_recognized
            "SCAN_DOCUMENT_FRONT_BACK_MISMATCH" -> R.string.uq_error_scan_document_front_back_mismatch
            "SCAN_DOCUMENT_EDIT_NOT_ENABLED" -> R.string.uq_error_scan_document_edit_not_enabled

            "READ_DOCUMENT_INVALID_SIGNATURE" -> R.string.uq_error_read_document_invalid_signature
            "READ_DOCUMENT_EXPIRED" -> R.string.uq_error_read_document_expired
            "READ_DOCUMENT_VALIDATION_FAILED" -> R.string.uq_error_read_document_invalid

            "FACE_LIVENESS_FAILED" -> R.string.uq_error_face_liveness_failed
            "FACE_NO_MATCH" -> R.string.uq_error_face_no_match

            "FACE_ZOOM_LIVENESS_FAILED" -> R.string.uq_error_face_liveness_failed
            "FACE_ZOOM_LIVENESS_RETRY" -> R.string.uq_error_face_liveness_retry

            "SESSION_EXPIRED_OR_NOT_FOUND" -> R.string.uq_error_session_expired_or_not_found
            "INVALID_INPUT" -> R.string.uq_error_invalid_input
            else -> R.string.uq_error_something_wrong
        }
    }
}
