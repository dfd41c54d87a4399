/*
 * Mutable pair of a Step and an optional Throwable.
 */
package io.talbevo.sdk.core.utils

data class Status(
    var step: Step,
    var error: Throwable?)
