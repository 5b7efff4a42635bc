/*
 * Sealed result holding either a successful value or an error message.
 */
package ru.lorrator.core.domain

import timber.log.Timber

sealed class UseCaseResult<out T> {
    data class Success<out T>(val item: T): UseCaseResult<T>()
    data class Error<out T>(val error: String): UseCaseResult<T>()

    /**
     * An Error is logged through Timber and then yields null.
     */
    fun resultOrNull(): T? = when (this) {
        is Success<T> -> item
        is Error<T> -> {
            Timber.e(error)
            null
        }
    }
}
