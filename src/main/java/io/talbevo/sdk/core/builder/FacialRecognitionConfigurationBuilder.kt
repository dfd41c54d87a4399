/*
 * A fluent builder that wraps one FacialRecognitionSpecification. Each call changes that instance
 * and returns the builder, and build hands back the same object rather than a copy.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

class FacialRecognitionConfigurationBuilder {

    private val specification = FacialRecognitionSpecification()

    fun build(): FacialRecognitionSpecification = specification

    @Deprecated("Deprecated as of no use, will be removed in future release.")
    fun disableHelpPage() = this

    fun enrollFace() = specification.apply {
        enabled = true
    }.let { this }

    /**
     * The value is stored in maxAttempts. A value of zero or less throws IllegalStateException
     * before anything is set, so 0 fails and 3 sets maxAttempts to 3.
     */
    fun setReadMinimumMatchLevel(value: Int) = specification.apply {
        if (value <= 0) {
            throw IllegalStateException("Match level value must be grater than 0")
        }
        maxAttempts = value
    }.let { this }

    /**
     * Uses the same positive check, but the value is stored in minScore.
     */
    fun setScanMinimumMatchLevel(value: Int) = specification.apply {
        if (value <= 0) {
            throw IllegalStateException("Match level value must be grater than 0")
        }
        minScore = value
    }.let { this }
}
