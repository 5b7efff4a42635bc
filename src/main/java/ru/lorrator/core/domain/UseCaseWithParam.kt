package ru.lorrator.core.domain

/**
 * A use case that runs with one parameter and reports its outcome as a [UseCaseResult].
 */
interface UseCaseWithParam<P : UseCaseParam, R> {
    suspend fun execute(param: P): UseCaseResult<R>
}
