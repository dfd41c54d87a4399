package io.talbevo.sdk.face.bioid.base.opengl

/**
 * Pose the head overlay shows: looking ahead, or turned the way the user should move.
 */
enum class HeadDirection {
    /**
     * AHEAD is the resting pose; the other four match Direction.
     */
    AHEAD, UP, DOWN, LEFT, RIGHT
}
