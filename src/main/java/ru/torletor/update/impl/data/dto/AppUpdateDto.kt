package ru.torletor.update.impl.data.dto

/**
 * update may be null; the mapper reads only the two flags.
 */
data class AppUpdateDto(
    val available: Boolean,
    val required: Boolean,
    val update: UpdateInfoDto?
)
