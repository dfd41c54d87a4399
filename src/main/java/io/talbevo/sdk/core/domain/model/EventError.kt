package io.talbevo.sdk.core.domain.model

/**
 * An SDK error reported to the server (POST api/v1/event/error).
 */
data class EventError(
    val sessionId: String,
    val deviceModel: String,
    val devicePlatform: String,
    val deviceVersion: String,
    val deviceManufacturer: String,
    val sdkVersion: String,
    val errorMessage: String,
    val stacktrace: String
)
