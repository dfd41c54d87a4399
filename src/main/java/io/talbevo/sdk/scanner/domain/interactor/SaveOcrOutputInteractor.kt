/*
 * Saves OCR output as a use case by passing the caller's token, document type and output straight
 * to DocumentRepository.
 */
package io.talbevo.sdk.scanner.domain.interactor

import io.talbevo.sdk.core.domain.base.UseCase2
import io.talbevo.sdk.scanner.domain.model.OcrOutput
import io.talbevo.sdk.scanner.domain.repo.DocumentRepository
import javax.inject.Inject

class SaveOcrOutputInteractor @Inject constructor(
    private val repository: DocumentRepository
) : UseCase2<Unit, SaveOcrOutputInteractor.Params>() {

    /**
     * Adds no validation or mapping, so any failure from the repository reaches the caller
     * unchanged.
     */
    override suspend fun execute(params: Params) =
            repository.saveOcrOutput(
                    params.token,
                    params.documentType,
                    params.ocrOutput)

    /**
     * Bundles the three repository arguments so the use case takes a single parameter.
     */
    data class Params(
        val token: String,
        val documentType: String,
        val ocrOutput: OcrOutput)
}
