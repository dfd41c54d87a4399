/*
 * Uploads a passport's data groups and security object to the read endpoint as one multipart
 * request, with the caller's token sent as the Authorization header. The use case yields Unit, so
 * callers learn only whether the call finished.
 */
package io.talbevo.sdk.reader.passport.domain.interactors

import io.talbevo.sdk.core.domain.base.UseCase2
import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.reader.passport.data.PassportRepository

import javax.inject.Inject

internal class ReadPassportInteractor @Inject constructor(private val readerRepository: PassportRepository) :
    UseCase2<Unit, ReadPassportInteractor.Params>() {

    override suspend fun execute(params: Params) {
        // Only sod may be null here, so listOfNotNull sends two or three parts, always in dg1,
        // dg2, sod order.
        readerRepository.networkRequestManager.executeMultipartRequest(
            "api/v1/read/passport",
            mapOf("Authorization" to params.token),
            null,
            listOfNotNull(params.dg1, params.dg2, params.sod),
            Unit::class.java
        )
    }

    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val sod: MultipartFile?
    )
}
