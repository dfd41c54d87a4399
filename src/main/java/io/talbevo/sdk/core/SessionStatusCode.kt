/*
 * Outcome codes that each carry a mutable message on the shared constant; callers write the
 * message before returning a code.
 */
package io.talbevo.sdk.core

enum class SessionStatusCode(var message: String) {
    USER_CANCEL(""),
    SESSION_EXPIRED(""),
    UNEXPECTED_ERROR(""),
    @Deprecated(message = "")
    SESSION_INVALIDATED(""),
    SESSION_INVALIDATED_CHIP_VALIDATION_FAILED(""),
    SESSION_INVALIDATED_READING_NOT_SUPPORTED(""),
    SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS("")
}
