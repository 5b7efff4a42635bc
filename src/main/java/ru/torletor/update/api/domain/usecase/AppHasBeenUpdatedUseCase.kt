package ru.torletor.update.api.domain.usecase

/**
 * True once after the app has been updated.
 */
interface AppHasBeenUpdatedUseCase {
    operator fun invoke(): Boolean
}
