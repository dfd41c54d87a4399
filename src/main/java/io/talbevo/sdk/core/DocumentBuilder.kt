package io.talbevo.sdk.core

import android.content.Context
import android.nfc.NfcManager

import androidx.annotation.CheckResult

import io.talbevo.sdk.R
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.UnsupportedDeviceException
import io.talbevo.sdk.core.specifications.ReadingSpecification

class DocumentBuilder internal constructor(val context: Context) {
    val document: Document = Document()

    @Throws(UnsupportedDeviceException::class)
    @CheckResult
    fun build(): Document {
        // A document type is required before building.
        if (document.documentType == null) {
            throw IllegalStateException("DocumentType not defined")
        }
        // A reading configuration is rejected for types that do not support reading.
        if (document.readingConfiguration != null && !document.documentType!!.readingSupported) {
            throw IllegalStateException("Reading not supported for document type ${document.documentType}")
        }

        document.readingConfiguration?.let {
            // Only MRZ-based reading needs the NFC check; a device without an NFC adapter cannot
            // read the chip.
            if (it.mrzEnabled) {
                val nfcManager: NfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
                val adapter = nfcManager.defaultAdapter
                if (adapter == null) {
                    throw UnsupportedDeviceException(context.getString(R.string.uq_error_nfc_not_found))
                }
            }
        }
        return document
    }

    /**
     * Expired documents are accepted
     */
    @CheckResult
    fun disableExpiryValidation(): DocumentBuilder {
        document.isExpiredDocumentAllowed = true
        return this
    }

    /**
     * Hide help page.
     */
    @CheckResult
    fun disableHelpPage(): DocumentBuilder {
        document.isHelpPageVisible = false
        return this
    }

    /**
     * Hide user data review page.
     */
    @CheckResult
    fun disableUserDataReview(): DocumentBuilder {
        document.isReviewEnabled = false
        return this
    }

    /**
     * Enables NFC reading
     */
    @CheckResult
    fun enableReading(): DocumentBuilder {
        // Uses the default reading configuration.
        document.readingConfiguration = ReadingConfigurationBuilder().build()
        return this
    }

    /**
     * Enables NFC reading and customizes it
     *
     * [configuration] customize reading
     */
    @CheckResult
    @Deprecated("Use enableReading(configuration: ReadingSpecification)")
    fun enableReading(configuration: ReadingConfiguration): DocumentBuilder {
        // Copies only the two force flags into the newer ReadingSpecification.
        document.readingConfiguration = ReadingSpecification(
            mrzEnabled = configuration.forceReading,
            chipEnabled = configuration.forceReadingIfSupported
        )
        return this
    }

    /**
     * Enables NFC reading and customizes it
     *
     * [configuration] customize reading
     */
    @CheckResult
    fun enableReading(configuration: ReadingSpecification): DocumentBuilder {
        document.readingConfiguration = configuration
        return this
    }

    /**
     * Enables review of the scanned document sides
     *
     * [frontSide] reviewing front side of the document
     * [backSide] reviewing back side of the document
     */
    @CheckResult
    fun enableScanReview(frontSide: Boolean = true, backSide: Boolean = true): DocumentBuilder {
        document.isFrontSideReviewEnabled = frontSide
        document.isBackSideReviewEnabled = backSide
        return this
    }

    /**
     * Sets document type
     *
     * [type] Document type
     */
    @CheckResult
    fun setDocumentType(type: DocumentType): DocumentBuilder {
        document.documentType = type
        return this
    }

    /**
     * Sets minimum face match percentage required for NFC Read
     *
     * [value] Percentage
     */
    @CheckResult
    fun setFaceReadMinimumMatchLevel(value: Int): DocumentBuilder {
        // Zero and negatives are rejected; there is no upper bound, so 150 is accepted.
        if (value > 0) {
            document.faceReadMinimumMatchLevel = value
        } else {
            throw IllegalStateException("Face Match level Value must be greater than 0")
        }
        return this
    }

    /**
     * Sets minimum face match percentage required for scan
     *
     * [value] Percentage
     */
    @CheckResult
    fun setFaceScanMinimumMatchLevel(value: Int): DocumentBuilder {
        // Same rule as the read level: above 0, no upper bound.
        if (value > 0) {
            document.faceScanMinimumMatchLevel = value
        } else {
            throw IllegalStateException("Face Match level Value must be greater than 0")
        }
        return this
    }
}
