package io.talbevo.sdk.core

/**
 * Older background check settings, still accepted by TalbevoBuilder.Enrollment.
 */
@Deprecated("Use BackgroundCheckSpecification")
class BackgroundCheckConfiguration(
    var disableConsent: Boolean = false
)
