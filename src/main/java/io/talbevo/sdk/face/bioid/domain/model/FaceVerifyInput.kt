/*
 * Enrollment identifier plus live and audit-trail images, sent as the verify body.
 */
package io.talbevo.sdk.face.bioid.domain.model

data class FaceVerifyInput(
    val enrollmentIdentifier: String,
    val liveImage1: ByteArray,
    val liveImage2: ByteArray,
    val auditTrailImage: ByteArray
)
