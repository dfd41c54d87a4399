/*
 * Converts values to and from JSON text, building a new Kotlin-aware Jackson mapper on every call.
 */
package com.milatec.talvadex_android.helper.ext

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

fun Any.toJacksonJson(): String {
    return jacksonObjectMapper().writeValueAsString(this)
}

inline fun <reified T> String?.fromJacksonJson(): T? {
    return if (this == null) null
    else {
        // Fields in the JSON that T lacks are skipped instead of failing the read.
        val objectMapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        objectMapper.readValue(this, object: TypeReference<T>() {})
    }
}
