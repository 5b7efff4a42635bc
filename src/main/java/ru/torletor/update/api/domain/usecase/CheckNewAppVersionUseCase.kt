package ru.torletor.update.api.domain.usecase

/**
 * Asks the backend for a newer version of the app: opens the update screen when there is one,
 * else runs onNoUpdate.
 */
interface CheckNewAppVersionUseCase {
    suspend operator fun invoke(appVersion: String, onNoUpdate: () -> Unit)
}
