/*
 * Holds the process-document interactor and two LiveData outputs, which ScanImagesCoroutine fills:
 * the OCR output on success, and a DONE or ERROR scan status.
 */
package io.talbevo.sdk.scanner.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.scanner.domain.interactor.ProcessDocumentInteractor
import io.talbevo.sdk.scanner.domain.model.OcrOutput
import javax.inject.Inject

class GetOcrOutputViewModel @Inject constructor(
    val getOcrOutput: ProcessDocumentInteractor
    ) : ViewModel() {
    val ocrOutput = MutableLiveData<OcrOutput>()
    val scanStatus = MutableLiveData<Status>()
}
