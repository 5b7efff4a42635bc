package ru.torletor.update.impl.data.dto

/**
 * update may be null; the mapper then leaves the version, notes and address empty.
 */
data class AppUpdateDto(
    val available: Boolean,
    val required: Boolean,
    val update: UpdateInfoDto?
)
