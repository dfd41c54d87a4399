/*
 * Fetches result info for one id through the view model's use case and posts it. It then posts a
 * DONE status. If any exception is thrown, it posts an ERROR status that carries the exception
 * instead.
 */
package io.talbevo.sdk.core

import io.talbevo.sdk.core.domain.interactors.RefreshTokenUseCase
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step

class ResultLoader(private val viewModel: ResultViewModel,
                   private val resultId: String) {

    suspend fun load() {
        val liveData = viewModel.infoLiveData
        try {
            val ri = viewModel.getResultInfo.execute(RefreshTokenUseCase.Params(resultId))
            liveData.postValue(ri)
            viewModel.status.postValue(Status(Step.DONE, null))
        } catch (e: Exception) {
            viewModel.status.postValue(Status(Step.ERROR,  e))
        }
    }
}
