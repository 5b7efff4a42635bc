/*
 * Implements the update repository by joining a remote check with stored flags. checkNewAppVersion
 * asks the data source and maps any result together with the running version. The other methods
 * pass straight through to preferences for the updated flag, the first-update flag and the last
 * download id, and hold no state of their own.
 */
package ru.torletor.update.impl.data.repository

import ru.torletor.update.impl.data.datasource.AppUpdateDataSource
import ru.torletor.update.impl.data.mapper.UpdateInfoMapper
import ru.torletor.update.impl.data.preference.AppUpdatePreferences
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class AppVersionUpdateRepositoryImpl(
    private val preferences: AppUpdatePreferences,
    private val appUpdateDataSource: AppUpdateDataSource,
    private val mapper: UpdateInfoMapper
) : AppVersionUpdateRepository {

    override suspend fun checkNewAppVersion(version: String): UpdateInfo {
        // A null result falls back to UpdateInfo(available = false) with empty strings, so a
        // missing response reads as no update instead of an error.
        return appUpdateDataSource.checkNewVersionApp().result?.let { mapper.map(it, version) }
            ?: UpdateInfo(available = false)
    }

    override fun checkHasBeenUpdated(): Boolean {
        return preferences.isUpdated()
    }

    override fun changeFlagWasUpdatedToFalse() {
        preferences.setUpdated(false)
    }

    override fun isFirstUpdate(): Boolean {
        return preferences.isFirstUpdate()
    }

    override fun setKeyLastDownload(lastDownloadId: Long) {
        preferences.setKeyLastDownload(lastDownloadId)
    }

    override fun getKeyLastDownload(): Long {
        return preferences.getLastDownloadId()
    }

    override fun notFirstUpdate() {
        preferences.notFirstUpdate()
    }
}
