/*
 * Holds the state for the save step. CountriesLoader posts the country map to it, and
 * PutOcrOutputCoroutine posts the merged OCR fields and the save status; putOcrOutput is the
 * interactor that the coroutine calls.
 */
package io.talbevo.sdk.scanner.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.view.custom.picker.Country
import io.talbevo.sdk.scanner.domain.interactor.SaveOcrOutputInteractor
import javax.inject.Inject

class PutOcrOutputViewModel @Inject constructor(
    val putOcrOutput: SaveOcrOutputInteractor
    ) : ViewModel() {
    val countries = MutableLiveData<Map<String, Country>>()
    var ocrResult = MutableLiveData<Map<String, Any?>>()
    val status = MutableLiveData<Status>()
}
