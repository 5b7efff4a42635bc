package ru.torletor.update.impl.data.dto

/**
 * The offered version of an "appUpdate" answer: its name and code, what is new, and the APK's address.
 */
data class UpdateInfoDto(
    val version: String?,
    val versionCode: Long?,
    val description: String?,
    val url: String?
)
