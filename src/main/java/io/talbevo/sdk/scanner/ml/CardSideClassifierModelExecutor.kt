/*
 * Holds the card side interpreter and reports its last run time.
 */
package io.talbevo.sdk.scanner.ml

import org.tensorflow.lite.Interpreter

class CardSideClassifierModelExecutor(val interpreter: Interpreter) {

    /**
     * Starts at zero, so describe() reports 0 ms until a caller sets it.
     */
    var executionTimeMs: Long = 0

    /**
     * Builds a multi-line log string that reads the current execution time.
     */
    fun describe() =
        "Model type: CardSideClassifierModelExecutor\n" +
                "Input Image Size: 128 x 128\n" +
                "Model execution time: $executionTimeMs ms\n"
}
