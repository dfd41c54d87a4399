package io.talbevo.sdk.core.domain.model

/**
 * The document side that carries the holder's photo; names match CameraFragment.DocumentFacing.
 */
enum class PhotoSide {
    /**
     * Renaming a constant breaks its match with the DocumentFacing names.
     */
    FRONT,
    BACK,
    NONE
}
