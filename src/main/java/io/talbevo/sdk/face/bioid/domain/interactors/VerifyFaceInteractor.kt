/*
 * Use case that passes a token, match level and images to the repository's verify call and returns
 * its string reply unchanged.
 */
package io.talbevo.sdk.face.bioid.domain.interactors

import io.talbevo.sdk.core.domain.base.UseCase
import io.talbevo.sdk.face.bioid.domain.model.FaceVerifyInput
import io.talbevo.sdk.face.bioid.domain.repo.FaceVerificationRepository
import javax.inject.Inject

class VerifyFaceInteractor @Inject constructor(
    private val faceRepository: FaceVerificationRepository
) : UseCase<String, VerifyFaceInteractor.Params>() {

    /**
     * With the network repository, a matchLevel of 0 leaves the minimum level unset.
     */
    override suspend fun execute(params: Params) =
        faceRepository.verifyFace(params.token, params.matchLevel, params.faceVerifyInput)

    data class Params(
        val token: String,
        val matchLevel: Int,
        val faceVerifyInput: FaceVerifyInput
    )

}
