package io.talbevo.sdk.core

/**
 * Older reading settings, still accepted by DocumentBuilder.enableReading.
 */
@Deprecated("Use ReadingSpecification")
class ReadingConfiguration(
    var forceReading: Boolean = false,
    var forceReadingIfSupported: Boolean = false
)
