package io.talbevo.sdk.core

/**
 * The step of an enrollment session; reported back with the SessionStatus when a session ends.
 */
enum class SessionTask {
    /**
     * Add a constant here for every new step whose end must be reported.
     */
    SCAN,
    READING,
    FACE,
    BACKGROUND_CHECK
}
