package ru.torletor.update.impl.data.mapper

import ru.torletor.update.impl.data.dto.AppUpdateDto
import ru.torletor.update.impl.domain.entity.UpdateInfo

class UpdateInfoMapper {

    /**
     * The flags come from the answer, the offered version, its notes and the APK address from its
     * update part (empty when it has none); the passed version is the installed one.
     */
    fun map(updateInfoDto: AppUpdateDto, currentVersion: String): UpdateInfo {
        return UpdateInfo(
            available = updateInfoDto.available,
            versionCurrent = currentVersion,
            versionNew = updateInfoDto.update?.version.orEmpty(),
            url = updateInfoDto.update?.url.orEmpty(),
            required = updateInfoDto.required,
            description = updateInfoDto.update?.description.orEmpty()
        )
    }
}
