/*
 * Enumerates three trace categories, whose ordinals follow declaration order.
 */
package io.talbevo.sdk.core.analytics

enum class TraceCategory {
    SDK, ENROLLMENT, ACCOUNT_RECOVERY
}
