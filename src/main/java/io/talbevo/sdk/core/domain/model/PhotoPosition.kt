package io.talbevo.sdk.core.domain.model

/**
 * Where the holder's photo sits on the document side that carries it.
 */
enum class PhotoPosition {
    LEFT,
    CENTER,
    RIGHT,
    NONE
}
