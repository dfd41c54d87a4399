/*
 * Holds the use case plus three LiveData fields that CountriesLoader and ResultLoader fill with
 * postValue: result info text, the country map keyed by code, and load status.
 */
package io.talbevo.sdk.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.talbevo.sdk.core.domain.interactors.RefreshTokenUseCase
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.view.custom.picker.Country
import javax.inject.Inject

class ResultViewModel @Inject constructor(
    val getResultInfo: RefreshTokenUseCase
) : ViewModel() {

    val infoLiveData = MutableLiveData<String>()
    val countries = MutableLiveData<Map<String, Country>>()
    val status = MutableLiveData<Status>()
}
