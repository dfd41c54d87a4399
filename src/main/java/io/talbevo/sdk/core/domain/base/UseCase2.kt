package io.talbevo.sdk.core.domain.base

/**
 * One operation of the domain layer, for the interactors of the core, reading, scanning and
 * background check modules: takes its params, returns its result or throws.
 */
abstract class UseCase2<out T, in P> {
    /**
     * Same contract as UseCase: called from a coroutine and fails by throwing.
     */
    abstract suspend fun execute(params: P): T
}
