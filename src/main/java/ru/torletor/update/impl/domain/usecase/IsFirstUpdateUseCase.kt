/*
 * Reports the first-update flag, which the repository reads from update preferences.
 */
package ru.torletor.update.impl.domain.usecase

import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class IsFirstUpdateUseCase(
    private val repository: AppVersionUpdateRepository
) {

    operator fun invoke(): Boolean {
        return repository.isFirstUpdate()
    }
}
