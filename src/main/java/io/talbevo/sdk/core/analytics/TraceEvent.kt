package io.talbevo.sdk.core.analytics

/**
 * What happened on a page: shown, started, completed, skipped, or the whole session finished.
 */
enum class TraceEvent {
    /**
     * FINISH concerns the whole session, while the others concern a single page.
     */
    VIEW, START, COMPLETE, SKIP, FINISH
}
