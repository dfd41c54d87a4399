/*
 * Two live images and an audit-trail image, sent as the validation body.
 */
package io.talbevo.sdk.face.bioid.domain.model

data class FaceValidateRequest(
    val liveImage1: ByteArray,
    val liveImage2: ByteArray,
    val auditTrailImage: ByteArray,
)
