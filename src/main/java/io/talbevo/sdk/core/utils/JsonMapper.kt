/*
 * Holds one shared Jackson ObjectMapper with the Kotlin module registered that skips unknown JSON
 * properties instead of failing; both getters return that same instance.
 */
package io.talbevo.sdk.core.utils

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

object JsonMapper {

    private val objectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .registerModule(KotlinModule())

    fun getObjectMapper(): ObjectMapper =  objectMapper

    fun getMapper(): ObjectMapper = objectMapper
}
