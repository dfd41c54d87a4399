package io.talbevo.sdk.scanner.domain.model

import io.talbevo.sdk.core.domain.model.Document
import java.io.Serializable

/**
 * A class responsible to combine all the scanner output details
 * into a single object
 */
internal class Scan : Serializable {

    /**
     * Only the document is required; all image and frame paths default to null.
     */
    constructor(
        document: Document,
        frontImage: String? = null,
        backImage: String? = null,
        frontFrame: String? = null,
        backFrame: String? = null
    ) {
        // Every field is reassigned here, so the property initializers never decide the final
        // values.
        this.document = document
        this.frontImage = frontImage
        this.backImage = backImage
        this.frontFrame = frontFrame
        this.backFrame = backFrame
    }

    // The document
    var document: Document

    // Front photo
    var frontImage: String? = null

    // Back photo
    var backImage: String? = null

    // Front frame
    var frontFrame: String? = null

    // Back frame
    var backFrame: String? = null
}
