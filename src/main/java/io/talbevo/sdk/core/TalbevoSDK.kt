package io.talbevo.sdk.core

import android.content.Context

import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Tracer
import io.talbevo.sdk.core.utils.Logger

/**
 * Gateway to Initialize Talbevo SDK
 */

object TalbevoSDK {

    /**
     *  Whether the SDK has been initialized.
     */

    internal var isSDKInitialized: Boolean = false

    /**
     * Initialize Talbevo SDK
     * An optional analytics tracer can be provided, which is used for analytics.
     */
    @JvmStatic
    @JvmOverloads
    public fun init(context: Context, tracer: Tracer? = null) {
        // A repeat call only replaces the tracer when one is given; it never re-runs the scanner
        // setup.
        if (isSDKInitialized) {
            if (tracer != null) {
                AnalyticsState.instance = AnalyticsState().apply { this.tracer = tracer }
            }
            return
        }
        this.isSDKInitialized = true
        if (tracer != null) {
            AnalyticsState.instance = AnalyticsState().apply { this.tracer = tracer }
        } else {
            AnalyticsState.instance =
                AnalyticsState().apply { this.tracer = AnalyticsState.DefaultTracer }
        }
        Logger.logInfo(message = "Init sdk called")
        // Initialize the scanner module, when it is available
        try {
            // Looked up by reflection so the core module works without the scanner module; a
            // missing class is logged, not thrown.
            val initializer = Class.forName("io.talbevo.sdk.scanner.ScannerInitializer")
                .getConstructor(Context::class.java)

            initializer.newInstance(context)
        } catch (exception: Exception) {
            // Catches every Exception from the lookup or constructor, so init always completes
            // with isSDKInitialized already true.
            Logger.logException("TalbevoSDK", exception.message, exception)
        }
    }
}
