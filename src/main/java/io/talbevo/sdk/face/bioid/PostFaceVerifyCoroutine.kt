/*
 * Runs the verify interactor inside a coroutine and posts its string response to verifyResult.
 * Only failures touch status.
 */
package io.talbevo.sdk.face.bioid

import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.face.bioid.domain.interactors.VerifyFaceInteractor
import io.talbevo.sdk.face.bioid.domain.model.FaceVerifyInput

internal suspend fun FaceVerificationViewModel.postFaceVerify(
    id: String,
    attemptsNumber: Int,
    faceVerifyInput: FaceVerifyInput
) {
    try {
        val response = faceVerifyInteractor.execute(
            VerifyFaceInteractor.Params(
                id, attemptsNumber, faceVerifyInput
            )
        )
        // Success never updates status, so observers must watch verifyResult to learn of
        // completion.
        verifyResult.postValue(response)
    } catch (e: Exception) {
        status.postValue(Status(Step.ERROR, e))
    }
}
