package io.talbevo.sdk.core.analytics

/**
 * The SDK screen a trace event comes from.
 */
enum class TracePage {
    /**
     * A new screen needs its own constant before its events can be traced.
     */
    SCAN, READ, FACE, BACKGROUND_CHECK
}
