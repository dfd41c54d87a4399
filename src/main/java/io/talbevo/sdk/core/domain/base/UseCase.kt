package io.talbevo.sdk.core.domain.base

/**
 * One operation of the domain layer: takes its params, returns its result or throws.
 */
abstract class UseCase<out T, in P> {
    /**
     * Suspends, so it must be called from a coroutine. Failures come out as exceptions.
     */
    abstract suspend fun execute(params: P): T
}
