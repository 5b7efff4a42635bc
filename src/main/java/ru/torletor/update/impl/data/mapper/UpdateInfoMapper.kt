package ru.torletor.update.impl.data.mapper

import ru.torletor.update.impl.data.dto.AppUpdateDto
import ru.torletor.update.impl.domain.entity.UpdateInfo

class UpdateInfoMapper {

    /**
     * Only available and required come from the DTO; the passed version goes to actualVersion, and
     * the other strings are always empty.
     */
    fun map(updateInfoDto: AppUpdateDto, currentVersion: String): UpdateInfo {
        return UpdateInfo(
            isNeedUpdate = updateInfoDto.available,
            currentVersion = "",
            actualVersion = currentVersion,
            urlStore = "",
            isScheduledUpdate = updateInfoDto.required,
            urlApk = ""
        )
    }
}
