package io.talbevo.sdk.scanner.ml

import org.opencv.core.Mat

/**
 * Stores the output mask from the model and execution details.
 *
 * outputMask: the output mask in Mat format
 */
data class ImageSegmentationModelExecutionResult(
    val outputMask: Mat?,
    val executionLog: String
)
