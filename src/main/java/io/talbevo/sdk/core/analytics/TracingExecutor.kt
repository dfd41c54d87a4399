package io.talbevo.sdk.core.analytics

import io.talbevo.sdk.core.utils.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Hands traces to the current tracer on one background thread, in the order they were made, so a
 * slow tracer never holds up a screen; a tracer that throws is logged and skipped.
 */
class TracingExecutor private constructor() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(trace: Trace) {
        // The tracer is read when the trace is made, so the trace goes to the tracer current at
        // that moment.
        val tracer = AnalyticsState.getInstance().tracer
        executor.execute {
            try {
                tracer.trace(trace)
            } catch (e: Exception) {
                Logger.logException(TracingExecutor::class.java.name, e)
            }
        }
    }

    companion object {
        /**
         * One thread for the whole process, never shut down.
         */
        private val instance = TracingExecutor()

        @JvmStatic
        fun getInstance(): TracingExecutor = instance
    }
}
