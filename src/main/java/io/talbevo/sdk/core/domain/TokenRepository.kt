/*
 * Contract for exchanging a token for a refreshed one through a suspend call.
 */
package io.talbevo.sdk.core.domain

interface TokenRepository {
    suspend fun refreshToken(token: String): String
}
