/*
 * Forwards to the repository's notFirstUpdate, which calls the preferences method of that name.
 */
package ru.torletor.update.impl.domain.usecase

import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class NotFirstUpdateUseCase(
    private val repository: AppVersionUpdateRepository
) {

    operator fun invoke() {
        repository.notFirstUpdate()
    }
}
