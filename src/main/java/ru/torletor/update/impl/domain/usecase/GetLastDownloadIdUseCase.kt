/*
 * Returns the last download id, which the repository reads from preferences.
 */
package ru.torletor.update.impl.domain.usecase

import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class GetLastDownloadIdUseCase(
    private val repository: AppVersionUpdateRepository
) {

    operator fun invoke(): Long {
        return repository.getKeyLastDownload()
    }
}
