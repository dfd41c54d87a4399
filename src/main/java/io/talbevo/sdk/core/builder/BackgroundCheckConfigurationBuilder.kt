/*
 * A fluent builder that wraps one BackgroundCheckSpecification. Each setter changes it and returns
 * the builder for chaining, and build returns that same instance, so later setter calls still
 * change it.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification

class BackgroundCheckConfigurationBuilder {

    private val specification = BackgroundCheckSpecification()

    fun build(): BackgroundCheckSpecification = specification

    /**
     * Sets the specification's enabled flag to true.
     */
    fun disableConsent() = specification.apply {
        enabled = true
    }.let { this }

    fun enableMonitoring() = specification.apply {
        retryEnabled = true
    }.let { this }

    fun setBackgroundCheckType(type: BackgroundCheckType) = specification.apply {
        this.backgroundCheckType = type
    }.let { this }
}
