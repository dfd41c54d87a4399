package io.talbevo.sdk.face.bioid.base

/**
 * Where the user is asked to move the head during the liveness check.
 */
enum class Direction {
    /**
     * The same moves as HeadDirection, without AHEAD, which asks for no movement.
     */
    UP, DOWN, LEFT, RIGHT
}
