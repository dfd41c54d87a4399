/*
 * The three states a Status can report: loading, done or error.
 */
package io.talbevo.sdk.core.utils

enum class Step {
    LOADING,
    DONE,
    ERROR
}
