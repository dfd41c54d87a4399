package io.talbevo.sdk.scanner.domain.repo

import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.scanner.domain.model.OcrOutput

/**
 * An interface which defines the structure of a repository
 */
interface DocumentRepository {

    /**
     * Upload the document files with their fields and get the OCR output
     */
    suspend fun uploadDocument(
        token: String,
        fields: Map<String, String>,
        files: List<MultipartFile>,
        shouldValidate: Boolean
    ): OcrOutput

    /**
     * Save the details from OCR output
     */
    suspend fun saveOcrOutput(
        token: String,
        documentType: String,
        ocrOutput: OcrOutput
    )
}
