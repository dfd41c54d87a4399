/*
 * Turns one document submission into a single repository upload call and returns the OCR result.
 */
package io.talbevo.sdk.scanner.domain.interactor

import io.talbevo.sdk.core.domain.base.UseCase2
import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.scanner.domain.model.OcrOutput
import io.talbevo.sdk.scanner.domain.repo.DocumentRepository
import javax.inject.Inject

/**
 * Uploads the captured document images with their form fields and returns what was read from them.
 */
class ProcessDocumentInteractor @Inject constructor(
    private val repository: DocumentRepository
) : UseCase2<OcrOutput, ProcessDocumentInteractor.ProcessDocumentParams>() {

    /**
     * Passes the four params through unchanged and in the order uploadDocument takes them; any
     * exception from the upload propagates out of execute.
     */
    override suspend fun execute(params: ProcessDocumentParams): OcrOutput =
        repository.uploadDocument(params.token, params.fields, params.files, params.disableExpiryValidation)

    /**
     * Groups the upload inputs into one value, since UseCase2 takes a single parameter type.
     */
    data class ProcessDocumentParams(
        val token: String,
        val fields: Map<String, String>,
        val files: List<MultipartFile>,
        val disableExpiryValidation: Boolean
    )
}
