/*
 * Sends face validation and verification requests for the repository interface. Each call goes to
 * the injected request executor as a POST, with the caller's token as the Authorization header and
 * the model as the body.
 */
package io.talbevo.sdk.face.bioid.data

import io.talbevo.sdk.core.network.RequestExecutor
import io.talbevo.sdk.face.bioid.domain.model.FaceValidateRequest
import io.talbevo.sdk.face.bioid.domain.model.FaceVerifyInput
import io.talbevo.sdk.face.bioid.domain.repo.FaceVerificationRepository
import javax.inject.Inject

class NetworkFaceRepository @Inject constructor(
    private val networkRequestManager: RequestExecutor
) : FaceVerificationRepository {

    /**
     * Expects no response content. The query string is appended without any encoding here; for
     * example, enrollFace=true with "a=1" gives validate?enrollFace=true&a=1.
     */
    override suspend fun validateFace(
        token: String,
        enrollFace: Boolean,
        queryString: String,
        faceValidateRequest: FaceValidateRequest
    ) {
        networkRequestManager.executeJsonRequest(
            // Extra query parameters are appended only when given
            path = if (queryString.isEmpty()) "api/v1/face/bioid/validate?enrollFace=$enrollFace"
            else "api/v1/face/bioid/validate?enrollFace=$enrollFace&$queryString",
            method = RequestExecutor.HttpMethod.POST,
            headers = mapOf("Authorization" to token),
            body = faceValidateRequest,
            outputClass = Unit::class.java
        )
    }

    override suspend fun verifyFace(
        token: String,
        matchLevel: Int,
        input: FaceVerifyInput
    ): String {
        // For example, matchLevel 3 gives verify?minimumMatchLevel=3. A null result from the
        // executor becomes an empty string.
        return networkRequestManager.executeJsonRequest(
            // A match level of 0 leaves the server default in place
            path = if (matchLevel == 0) "api/v1/face/bioid/verify"
            else "api/v1/face/bioid/verify?minimumMatchLevel=$matchLevel",
            method = RequestExecutor.HttpMethod.POST,
            headers = mapOf("Authorization" to token, "Accept" to "*/*"),
            body = input,
            outputClass = String::class.java
        ) ?: ""
    }
}
