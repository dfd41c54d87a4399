package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.specifications.ReadingSpecification

class ReadingConfigurationBuilder {

    private val specification = ReadingSpecification()

    /**
     * Returns the same instance the setters change, not a copy.
     */
    fun build(): ReadingSpecification = specification

    /**
     * When set, the chip must be read if the document supports it: the user cannot skip reading.
     */
    fun forceReadingIfSupported(value: Boolean) = specification.apply {
        // Sets chipEnabled. The let returns the builder, so calls can be chained.
        chipEnabled = value
    }.let { this }
}
