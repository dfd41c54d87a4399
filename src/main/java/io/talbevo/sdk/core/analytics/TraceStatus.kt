package io.talbevo.sdk.core.analytics

/**
 * Outcome of a traced event.
 */
enum class TraceStatus {
    /**
     * Only two outcomes. Details go in Trace's statusCode and message.
     */
    SUCCESS, FAILURE
}
