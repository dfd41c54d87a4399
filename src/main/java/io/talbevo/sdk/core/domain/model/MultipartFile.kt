package io.talbevo.sdk.core.domain.model

/**
 * One file part of a multipart request: form field name, file name, content and its media type.
 */
class MultipartFile(
    val fieldName: String,
    val fileName: String,
    val file: ByteArray,
    val contentType: String
)
