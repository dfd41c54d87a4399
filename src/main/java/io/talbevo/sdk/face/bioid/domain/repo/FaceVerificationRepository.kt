/*
 * Declares suspending face operations: verifyFace returns a String for a session and timeout, and
 * validateFace returns nothing.
 */
package io.talbevo.sdk.face.bioid.domain.repo

import io.talbevo.sdk.face.bioid.domain.model.FaceValidateRequest
import io.talbevo.sdk.face.bioid.domain.model.FaceVerifyInput

interface FaceVerificationRepository {
    suspend fun verifyFace(sessionId: String, timeout: Int, request: FaceVerifyInput): String
    suspend fun validateFace(sessionId: String, check1To1: Boolean, sdkNonce: String, request: FaceValidateRequest)
}
