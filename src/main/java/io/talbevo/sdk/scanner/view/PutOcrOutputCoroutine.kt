/*
 * Saves a finished OCR output through the view model's save interactor, then publishes the merged
 * field map and a status to that same view model.
 */
package io.talbevo.sdk.scanner.view

import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.scanner.domain.interactor.SaveOcrOutputInteractor
import io.talbevo.sdk.scanner.domain.model.OcrOutput

class PutOcrOutputCoroutine(
    private val viewModel: PutOcrOutputViewModel,
    private val sessionId: String,
    private val documentType: String,
    private val ocrOutput: OcrOutput

) {
    suspend fun execute() {
        try {
            viewModel.putOcrOutput.execute(SaveOcrOutputInteractor.Params(sessionId, documentType, ocrOutput))
            // Back fields are added after front fields, so a key on both sides keeps the back
            // value; e.g. front {name=A}, back {name=B} gives {name=B}, and an empty back gives
            // the front map.
            viewModel.ocrResult.postValue(if (ocrOutput.back.isNotEmpty()) ocrOutput.front + ocrOutput.back else ocrOutput.front)
            viewModel.status.postValue(Status(Step.DONE, null))
        } catch (e: Exception) {
            // If the save fails, ocrResult is not posted and the status carries the exception.
            viewModel.status.postValue(Status(Step.ERROR, e))
        }
    }
}
