package io.talbevo.sdk.core.exceptions

/**
 * A request the server answered outside 2xx: the HTTP status and the error code from the body
 * (e.g. "SESSION_EXPIRED_OR_NOT_FOUND", "FACE_NO_MATCH"); empty when the body had none.
 */
class ApiException(val errorCode: Int, val errorMessage: String) : Exception("$errorCode $errorMessage")
