package io.talbevo.sdk.core.network

/**
 * Body of a failed API call, e.g. {"error": "SCAN_DOCUMENT_EXPIRED"}.
 */
data class ErrorResponse(
    var error: String = ""
)
