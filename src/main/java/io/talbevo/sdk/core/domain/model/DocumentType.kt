/*
 * Catalogue of supported document kinds, each pairing a string resource for its description with
 * flags for reading, facial recognition and single-sided capture, plus where the portrait sits.
 * Flags left out of an entry take the constructor defaults: reading and face recognition on,
 * two-sided, and photo centred on the front.
 */
package io.talbevo.sdk.core.domain.model

import io.talbevo.sdk.R

enum class DocumentType(
        val description: Int,
        val readingSupported: Boolean = true,
        val facialRecognitionSupported: Boolean = true,
        val singleSideDocument: Boolean = false,
        var photoPosition: PhotoPosition = PhotoPosition.CENTER,
        var photoSide: PhotoSide = PhotoSide.FRONT
){
    BHR_ID(R.string.uq_bahrain_id_description, readingSupported = false, photoPosition = PhotoPosition.RIGHT),
    GENERIC_ID(R.string.uq_generic_id_description, readingSupported = false, photoPosition = PhotoPosition.CENTER),
    KWT_ID(R.string.uq_kuwait_id_description, readingSupported = false, photoPosition = PhotoPosition.LEFT),
    OMN_ID(R.string.uq_omn_id_description, readingSupported = true, photoPosition = PhotoPosition.LEFT),
    PAK_ID(R.string.uq_pakistan_id_description, readingSupported = false, photoPosition = PhotoPosition.RIGHT),
    /**
     * readingSupported is left at its default, so PASSPORT keeps it true, and it is one of only
     * two single-sided types along with UAE_VISA.
     */
    PASSPORT(R.string.uq_passport_description, photoPosition = PhotoPosition.LEFT, singleSideDocument = true),
    /**
     * The positional false sets readingSupported, as it does for QAT_ID and DEU_ID.
     */
    SAU_ID(R.string.uq_saudi_id_description, false, photoPosition = PhotoPosition.LEFT),
    UAE_ID(R.string.uq_uae_id_description, readingSupported = true, photoPosition = PhotoPosition.RIGHT),
    UAE_DL(R.string.uq_uae_dl_description, readingSupported = false, photoPosition = PhotoPosition.LEFT),
    NLD_DL(R.string.uq_nld_dl_description, readingSupported = true, photoPosition = PhotoPosition.LEFT),
    UAE_VISA(R.string.uq_visa_description, photoPosition = PhotoPosition.LEFT, singleSideDocument = true, readingSupported = false),
    /**
     * The only type with face recognition off and with both photo position and side set to NONE.
     */
    UAE_VL(R.string.uq_uae_vl_description,readingSupported = false, facialRecognitionSupported = false, photoPosition = PhotoPosition.NONE, photoSide = PhotoSide.NONE),
    QAT_ID(R.string.uq_qatar_id_description, false, photoPosition = PhotoPosition.RIGHT),
    DEU_ID(R.string.uq_german_id_description, false, photoPosition = PhotoPosition.LEFT)
    ;
}
