/*
 * Use case that unpacks its parameters into the repository's validate call and returns nothing, so
 * a normal return is the only result the caller sees.
 */
package io.talbevo.sdk.face.bioid.domain.interactors

import io.talbevo.sdk.core.domain.base.UseCase
import io.talbevo.sdk.face.bioid.domain.model.FaceValidateRequest
import io.talbevo.sdk.face.bioid.domain.repo.FaceVerificationRepository
import javax.inject.Inject

class ValidateFaceInteractor @Inject constructor(
    private val faceRepository: FaceVerificationRepository
) : UseCase<Unit, ValidateFaceInteractor.Params>() {

    override suspend fun execute(params: Params) {
        return faceRepository.validateFace(
            params.token,
            params.enrollFace,
            params.queryString,
            params.faceValidateRequest
        )
    }

    /**
     * The token is a var and can be replaced after construction, unlike the other fields.
     */
    data class Params(
        var token: String,
        val enrollFace: Boolean,
        val queryString: String,
        val faceValidateRequest: FaceValidateRequest
    )
}
