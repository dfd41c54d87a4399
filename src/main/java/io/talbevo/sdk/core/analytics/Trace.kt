package io.talbevo.sdk.core.analytics

import io.talbevo.sdk.core.domain.model.DocumentType

/**
 * One analytics event of a session, handed to the host app's Tracer.
 */
data class Trace(
    val sessionId: String,
    val category: TraceCategory,
    val event: TraceEvent,
    val status: TraceStatus,
    val page: TracePage? = null,
    val statusCode: TraceStatusCode? = null,
    val message: String? = null,
    val documentType: DocumentType? = null
)
