/*
 * Passes a download id to the repository, which hands it unchanged to
 * preferences.setKeyLastDownload.
 */
package ru.torletor.update.impl.domain.usecase

import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class SetKeyLastDownloadUseCase(
    private val repository: AppVersionUpdateRepository
) {

    operator fun invoke(keyLastDownload: Long) {
        repository.setKeyLastDownload(keyLastDownload)
    }
}
