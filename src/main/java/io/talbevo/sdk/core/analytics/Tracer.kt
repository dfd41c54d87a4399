package io.talbevo.sdk.core.analytics

/**
 * Receives the SDK's analytics events; the host app may pass one to TalbevoSDK.init.
 */
interface Tracer {
    /**
     * Called on the tracing thread, never the caller's thread. Exceptions thrown here are logged.
     */
    fun trace(trace: Trace)
}
