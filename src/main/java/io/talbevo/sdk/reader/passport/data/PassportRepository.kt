/*
 * Holds the request executor that the passport use cases reach through this class for network
 * calls.
 */
package io.talbevo.sdk.reader.passport.data

import io.talbevo.sdk.core.network.RequestExecutor

import javax.inject.Inject

internal class PassportRepository @Inject constructor(
    val networkRequestManager: RequestExecutor
)
