/*
 * Implements the document repository over the request executor. It does a multipart upload of
 * frames and form fields that returns the OCR result, and a JSON PUT that stores an OCR result
 * under its scan id. The token goes straight into the Authorization header.
 */
package io.talbevo.sdk.scanner.data

import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.core.network.RequestExecutor
import io.talbevo.sdk.scanner.domain.model.OcrOutput
import io.talbevo.sdk.scanner.domain.repo.DocumentRepository
import javax.inject.Inject

internal class ScanRepositoryImpl @Inject constructor(private val networkManager: RequestExecutor) :
    DocumentRepository {

    override suspend fun uploadDocument(
        token: String,
        data: Map<String, String>,
        frames: List<MultipartFile>,
        disableExpiryValidation: Boolean
    ): OcrOutput {
        // The flag is appended as a query parameter, so true gives
        // "api/v1/scan?disableExpiryValidation=true". A null response throws NullPointerException.
        return networkManager.executeMultipartRequest(
            "api/v1/scan?disableExpiryValidation=" + disableExpiryValidation,
            mapOf("Authorization" to token),
            data,
            frames,
            OcrOutput::class.java
        )!!
    }

    override suspend fun saveOcrOutput(token: String, scanId: String, request: OcrOutput) {
        networkManager.executeJsonRequest(
            "api/v1/scan/" + scanId,
            RequestExecutor.HttpMethod.PUT,
            mapOf("Authorization" to token),
            request,
            Unit::class.java
        )
    }
}
