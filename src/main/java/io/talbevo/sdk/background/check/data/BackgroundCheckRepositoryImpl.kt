/*
 * Sends a PUT request that turns background-check monitoring on or off for one check type. The
 * type picks the path, and the flag is appended as the query value.
 */
package io.talbevo.sdk.background.check.data

import io.talbevo.sdk.background.check.domain.repo.BackgroundCheckRepository
import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import io.talbevo.sdk.core.network.RequestExecutor

import javax.inject.Inject

internal class BackgroundCheckRepositoryImpl @Inject constructor(
    private val networkRequestManager: RequestExecutor
) : BackgroundCheckRepository {

    override suspend fun updateMonitoring(
        token: String,
        type: BackgroundCheckType,
        monitoringEnabled: Boolean
    ) {
        // Every type other than RDC takes the second path. For example, RDC with true gives
        // "api/v1/bc/rdc?enableMonitoring=true".
        val method = if (type == BackgroundCheckType.RDC) "api/v1/bc/rdc?enableMonitoring=" else "api/v1/bc/dowjones?enableMonitoring="
        // The token goes into the Authorization header exactly as passed, with no prefix added; no
        // body is sent and no result is read.
        networkRequestManager.executeJsonRequest<Unit>(
            path = method + monitoringEnabled,
            method = RequestExecutor.HttpMethod.PUT,
            headers = mapOf("Authorization" to token),
            body = null,
            outputClass = Unit::class.java
        )
    }
}
