package io.talbevo.sdk.core.domain.model

/**
 * Provider of the background (AML) check.
 */
enum class BackgroundCheckType {
    /**
     * One constant for each provider the check can use.
     */
    RDC,
    DOW_JONES
}
