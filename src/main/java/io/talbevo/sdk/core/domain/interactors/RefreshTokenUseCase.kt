/*
 * Use case that wraps a token in Params and hands it straight to TokenRepository.refreshToken,
 * returning the refreshed string unchanged.
 */
package io.talbevo.sdk.core.domain.interactors

import io.talbevo.sdk.core.domain.TokenRepository
import io.talbevo.sdk.core.domain.base.UseCase2
import javax.inject.Inject

class RefreshTokenUseCase @Inject constructor(
        private val repository: TokenRepository
): UseCase2<String, RefreshTokenUseCase.Params>() {

    data class Params(val token: String)

    override suspend fun execute(params: Params): String {
        return repository.refreshToken(params.token)
    }
}
