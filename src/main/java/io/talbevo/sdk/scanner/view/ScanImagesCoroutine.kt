/*
 * Builds a multipart upload from up to four optional JPEG files and sends it, with the document
 * type and session id, through the process-document interactor. It then posts the OCR output and a
 * status to GetOcrOutputViewModel. File reading and the call share one try, so any failure,
 * including an unreadable file, ends in a logged ERROR status.
 */
package io.talbevo.sdk.scanner.view

import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.scanner.domain.interactor.ProcessDocumentInteractor
import java.io.File

class ScanImagesCoroutine(
    private val viewModel: GetOcrOutputViewModel,
    private val sessionId: String,
    private val documentType: String,
    private val frontImage: File?,
    private val backImage: File?,
    private val frontFrame: File?,
    private val backFrame: File?,
    private val singleSide: Boolean
) {

    suspend fun execute() {
        try {
            val params = mapOf("documentType" to documentType)
            // listOfNotNull drops each null file, so a scan with only a front image and front
            // frame sends two parts; each part's field name, file name and JPEG type are fixed.
            val multipartFiles = listOfNotNull(
                frontImage?.let {
                    MultipartFile(
                        "frontImage",
                        "frontImage.jpg",
                        it.readBytes(),
                        "image/jpeg"
                    )
                },
                backImage?.let {
                    MultipartFile(
                        "backImage",
                        "backImage.jpg",
                        it.readBytes(),
                        "image/jpeg"
                    )
                },
                frontFrame?.let {
                    MultipartFile(
                        "frontFrame",
                        "frontFrame.jpg",
                        it.readBytes(),
                        "image/jpeg"
                    )
                },
                backFrame?.let {
                    MultipartFile(
                        "backFrame",
                        "backFrame.jpg",
                        it.readBytes(),
                        "image/jpeg"
                    )
                }
            )
            val ocrOutput = viewModel.getOcrOutput.execute(ProcessDocumentInteractor.ProcessDocumentParams(sessionId, params, multipartFiles, singleSide))
            // The output is posted before DONE, so an observer that reacts to DONE can already
            // read it.
            viewModel.ocrOutput.postValue(ocrOutput)
            viewModel.scanStatus.postValue(Status(Step.DONE, null))
        } catch (e: Exception) {
            Logger.logException("scan", e.message, e)
            viewModel.scanStatus.postValue(Status(Step.ERROR, e))
        }
    }

}
