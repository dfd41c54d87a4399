/*
 * Mutable, parcelable set of options for one document capture, holding the type, reading
 * specification, scan timeout, face match thresholds and review switches. @Parcelize generates the
 * Parcelable code from the constructor properties.
 */
package io.talbevo.sdk.core.domain.model

import android.annotation.SuppressLint
import android.os.Parcelable
import io.talbevo.sdk.core.specifications.ReadingSpecification
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
class Document (
        var documentType: DocumentType? = null,
        var isHelpPageVisible: Boolean = true,
        var readingConfiguration: ReadingSpecification? = null,
        var scanTimeout: Long = 15_000L,
        var faceScanMinimumMatchLevel: Int = 0,
        var faceReadMinimumMatchLevel: Int = 0,
        var isExpiredDocumentAllowed: Boolean = false,
        var isReviewEnabled: Boolean = true,
        var isFrontSideReviewEnabled: Boolean = false,
        var isBackSideReviewEnabled: Boolean = false
): Parcelable
