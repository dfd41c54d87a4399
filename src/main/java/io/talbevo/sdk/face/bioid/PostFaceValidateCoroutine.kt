/*
 * Runs the validate interactor inside a coroutine and reports the outcome only through status.
 * postValue lets it be called off the main thread.
 */
package io.talbevo.sdk.face.bioid

import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.face.bioid.domain.interactors.ValidateFaceInteractor
import io.talbevo.sdk.face.bioid.domain.model.FaceValidateRequest

internal suspend fun FaceVerificationViewModel.postFaceValidate(
    id: String,
    hit: Boolean,
    hitmap: String,
    detectedFace: FaceValidateRequest
) {
    try {
        faceValidateInteractor.execute(
            ValidateFaceInteractor.Params(
                id, hit, hitmap, detectedFace
            )
        )
        // Success posts DONE with no error; any Exception is posted as ERROR carrying that
        // exception.
        status.postValue(Status(Step.DONE, null))
    } catch (e: Exception) {
        status.postValue(Status(Step.ERROR, e))
    }
}
