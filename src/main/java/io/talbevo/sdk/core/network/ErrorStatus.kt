/*
 * Enumerates the failure outcomes reported to a NetworkCallback, each carrying the string resource
 * id of the message shown for it.
 */
package io.talbevo.sdk.core.network

import androidx.annotation.StringRes
import io.talbevo.sdk.R

enum class ErrorStatus(@StringRes val messageResId: Int) {
    USER_CANCELLED(R.string.uq_error_status_user_cancelled),
    INVALID_SESSION(R.string.uq_error_status_session_expired_or_not_found),
    FORBIDDEN(R.string.uq_error_status_forbidden),
    INTERNAL_ERROR(R.string.uq_error_status_internal_error),
    /**
     * Produced by NetworkErrorHandler for HTTP 413, when the server rejects an upload as too
     * large.
     */
    PAYLOAD_ERROR(R.string.uq_error_status_payload_too_large),
    UNEXPECTED_ERROR(R.string.uq_error_status_unexpected_error),
    FACE_RECOGNITION_FAILED(R.string.uq_error_status_face_max_failed_attempt_reached),
    READING_NOT_SUPPORTED(R.string.uq_error_status_reading_not_supported),
    CHIP_VALIDATION_FAILED(R.string.uq_error_status_reading_chip_validation)
}
