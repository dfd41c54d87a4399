/*
 * Implements refreshToken by sending a GET to "api/v1/info" with the given token as the
 * Authorization header, and returns the response body as a String.
 */
package io.talbevo.sdk.core.data

import io.talbevo.sdk.core.domain.TokenRepository
import io.talbevo.sdk.core.network.RequestExecutor
import javax.inject.Inject

class InfoRepositoryImpl @Inject constructor(
    private val networkRequestManager: RequestExecutor
) : TokenRepository {

    override suspend fun refreshToken(token: String): String {
        // If the executor returns null, the elvis operator turns it into an empty string, so
        // callers never receive null.
        return networkRequestManager.executeJsonRequest(
            path = "api/v1/info",
            method = RequestExecutor.HttpMethod.GET,
            headers = mapOf(
                "Authorization" to token,
                "Accept" to "*/*",
            ),
            body = null,
            outputClass = String::class.java
        ) ?: ""

    }
}
