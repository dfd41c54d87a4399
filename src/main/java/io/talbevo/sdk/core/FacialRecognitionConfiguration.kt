package io.talbevo.sdk.core

/**
 * Older facial recognition settings, still accepted by TalbevoBuilder.Enrollment.
 */
@Deprecated("Use FacialRecognitionSpecification")
class FacialRecognitionConfiguration(
    var enrollFace: Boolean = false
)
