package io.talbevo.sdk.scanner.domain.model

import java.io.Serializable

/**
 * The fields read from a document (POST api/v1/scan) by side, and the same fields as the user
 * reviewed them (PUT api/v1/scan/{id}).
 */
data class OcrOutput(
    var reviewed: Boolean = false,
    var front: Map<String, Any> = emptyMap(),
    var back: Map<String, Any> = emptyMap()
) : Serializable
