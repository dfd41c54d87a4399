/*
 * Pairs a card quality score with a text log of its run.
 */
package io.talbevo.sdk.scanner.ml

data class CardQualityClassifierModelExecutionResult(
    val score: Float,
    val executionLog: String
)
