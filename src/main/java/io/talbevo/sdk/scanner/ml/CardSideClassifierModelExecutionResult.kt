package io.talbevo.sdk.scanner.ml

/**
 * Side score from the card side model plus a log of the run.
 */
data class CardSideClassifierModelExecutionResult(
    val score: Float,
    val executionLog: String
)
