/*
 * Use case that passes its three parameters unchanged to the repository's monitoring update. It
 * returns Unit and adds no checks of its own.
 */
package io.talbevo.sdk.background.check.domain.interactors

import io.talbevo.sdk.background.check.domain.repo.BackgroundCheckRepository
import io.talbevo.sdk.core.domain.base.UseCase2
import io.talbevo.sdk.core.domain.model.BackgroundCheckType

import javax.inject.Inject

internal class BackgroundCheckInteractor @Inject constructor(
    private val repository: BackgroundCheckRepository
) : UseCase2<Unit, BackgroundCheckInteractor.Params>() {

    override suspend fun execute(params: Params) {
        repository.updateMonitoring(params.token, params.type, params.monitoringEnabled)
    }

    /**
     * The fields are vars, so a Params instance can be changed between executions.
     */
    data class Params(
        var token: String,
        var type: BackgroundCheckType,
        var monitoringEnabled: Boolean
    )
}
