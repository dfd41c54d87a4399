/*
 * Contract for switching monitoring on or off per background-check type.
 */
package io.talbevo.sdk.background.check.domain.repo

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

internal interface BackgroundCheckRepository {
    suspend fun updateMonitoring(token: String, type: BackgroundCheckType, monitoringEnabled: Boolean)
}
