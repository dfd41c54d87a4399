package io.talbevo.sdk.core.analytics

import io.talbevo.sdk.core.utils.Logger

/**
 * Which tracer receives the SDK's analytics; TalbevoSDK.init sets it, the host app's or the
 * default one that logs.
 */
class AnalyticsState {

    /**
     * Traces go to the log until the host app replaces this.
     */
    var tracer: Tracer = DefaultTracer

    fun track(trace: Trace) {
        // Returns at once. The trace is delivered later on the tracing thread.
        tracingExecutor.execute(trace)
    }

    companion object {
        /**
         * Used when the host app gives no tracer: writes each trace to the log.
         */
        val DefaultTracer: Tracer = object : Tracer {
            override fun trace(trace: Trace) {
                Logger.logInfo(message = trace.toString())
            }
        }

        /**
         * Java sees current() and setCurrent(). Replacing the instance changes what getInstance
         * returns.
         */
        @get:JvmName("current")
        @set:JvmName("setCurrent")
        var instance: AnalyticsState = AnalyticsState()

        @JvmStatic
        fun getInstance(): AnalyticsState = instance

        /**
         * One executor shared by every AnalyticsState.
         */
        val tracingExecutor: TracingExecutor
            get() = TracingExecutor.getInstance()
    }
}
